/*
 * Binds the activity_jab_yam layout: a ConstraintLayout root with three children found by ID. They
 * are a LinearLayout boxProgressBar, a FrameLayout contentContainer and a ProgressBar. inflate
 * builds the tree and passes it to bind, which returns a holder or throws naming the first missing
 * child.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class ActivityJabYamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LinearLayout despite its name; the separate progressBar field holds the ProgressBar widget.
   */
  @NonNull
  public final LinearLayout boxProgressBar;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityJabYamBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout boxProgressBar, @NonNull FrameLayout contentContainer,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.boxProgressBar = boxProgressBar;
    this.contentContainer = contentContainer;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJabYamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJabYamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached because attachToParent is passed as false. It is added to
    // parent below only when requested, and then parent cannot be null.
    View root = inflater.inflate(R.layout.activity_jab_yam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJabYamBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // Checked first, so if every child were missing the message would name boxProgressBar.
      id = R.id.boxProgressBar;
      LinearLayout boxProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (boxProgressBar == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new ActivityJabYamBinding((ConstraintLayout) rootView, boxProgressBar, contentContainer,
          progressBar);
    }
    // Resources.getResourceName expands the failing id into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
