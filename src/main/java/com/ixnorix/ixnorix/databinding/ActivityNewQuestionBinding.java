/*
 * Binds the four views of the activity_new_question layout under its LinearLayout root: a toolbar,
 * its title text, a close button and a fragment container. inflate creates the tree and passes its
 * root to bind. bind looks up each view by id in a fixed order and returns a filled instance, or
 * throws NullPointerException naming the first id it could not find.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

/**
 * Built only by bind through the private constructor. All four public fields are final and set
 * once.
 */
public final class ActivityNewQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView newQuestionCloseButton;

  @NonNull
  public final Toolbar newQuestionToolbar;

  @NonNull
  public final TextView toolbarNewQuestionTitle;

  private ActivityNewQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView newQuestionCloseButton,
      @NonNull Toolbar newQuestionToolbar, @NonNull TextView toolbarNewQuestionTitle) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.newQuestionCloseButton = newQuestionCloseButton;
    this.newQuestionToolbar = newQuestionToolbar;
    this.toolbarNewQuestionTitle = toolbarNewQuestionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root for bind. If attaching were
    // done here, the parent would be returned instead.
    View root = inflater.inflate(R.layout.activity_new_question, parent, false);
    // parent must not be null when this is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewQuestionBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so that the failure message can name it.
    int id;
    // Each failed lookup exits this labeled block early to the throw; only full success reaches
    // the return.
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.newQuestionCloseButton;
      ImageView newQuestionCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (newQuestionCloseButton == null) {
        break missingId;
      }

      id = R.id.newQuestionToolbar;
      Toolbar newQuestionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (newQuestionToolbar == null) {
        break missingId;
      }

      id = R.id.toolbarNewQuestionTitle;
      TextView toolbarNewQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarNewQuestionTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four views are found. A root of another
      // type with every id present therefore throws ClassCastException rather than the
      // missing-view error.
      return new ActivityNewQuestionBinding((LinearLayout) rootView, fragmentContainer,
          newQuestionCloseButton, newQuestionToolbar, toolbarNewQuestionTitle);
    }
    // Example: if only toolbarNewQuestionTitle is absent, id is that view's id here and the
    // message ends with its resource name, such as com.ixnorix.ixnorix:id/toolbarNewQuestionTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
