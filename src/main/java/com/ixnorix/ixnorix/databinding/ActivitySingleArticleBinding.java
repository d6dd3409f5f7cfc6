/*
 * Gives typed access to the activity_single_article layout. inflate builds the tree and calls
 * bind, which finds the fragment container, the toolbar and its title TextView beneath the
 * LinearLayout root and stores all four. Callers read the fields and show getRoot().
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class ActivitySingleArticleBinding implements ViewBinding {
  /**
   * bind casts the passed view to LinearLayout, so a root of any other class throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Toolbar singleArticleToolbar;

  @NonNull
  public final TextView toolbarSingleArticleTitle;

  private ActivitySingleArticleBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull Toolbar singleArticleToolbar,
      @NonNull TextView toolbarSingleArticleTitle) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.singleArticleToolbar = singleArticleToolbar;
    this.toolbarSingleArticleTitle = toolbarSingleArticleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no container layout parameters and is left for the caller
    // to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build fitting layout parameters. The root is
    // added to the parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_single_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleArticleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // fragmentContainer is checked first, so if the root is not a ViewGroup and every lookup
    // returns null, fragmentContainer is the id reported.
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.singleArticleToolbar;
      Toolbar singleArticleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (singleArticleToolbar == null) {
        break missingId;
      }

      id = R.id.toolbarSingleArticleTitle;
      TextView toolbarSingleArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSingleArticleTitle == null) {
        break missingId;
      }

      return new ActivitySingleArticleBinding((LinearLayout) rootView, fragmentContainer,
          singleArticleToolbar, toolbarSingleArticleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
