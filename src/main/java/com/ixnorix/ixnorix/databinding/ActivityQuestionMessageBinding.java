/*
 * Binds the activity_question_message layout, a LinearLayout root with a toolbar, its title text
 * and a fragment container. inflate builds the tree and passes its root to bind. bind looks up the
 * three views in order and returns an instance with all of them set, or throws
 * NullPointerException naming the first id not found.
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

/**
 * Only bind constructs instances, because the constructor is private.
 */
public final class ActivityQuestionMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name starts with a capital letter, matching the id R.id.QuestionMessageToolbar that
   * bind searches for.
   */
  @NonNull
  public final Toolbar QuestionMessageToolbar;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView toolbarQuestionMessageTitle;

  private ActivityQuestionMessageBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar QuestionMessageToolbar, @NonNull FrameLayout fragmentContainer,
      @NonNull TextView toolbarQuestionMessageTitle) {
    this.rootView = rootView;
    this.QuestionMessageToolbar = QuestionMessageToolbar;
    this.fragmentContainer = fragmentContainer;
    this.toolbarQuestionMessageTitle = toolbarQuestionMessageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than the parent. Any
    // attaching happens below and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_question_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionMessageBinding bind(@NonNull View rootView) {
    int id;
    // Sets id before each lookup. On a null result, the break carries that id to the error message
    // after the block.
    missingId: {
      id = R.id.QuestionMessageToolbar;
      Toolbar QuestionMessageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (QuestionMessageToolbar == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbarQuestionMessageTitle;
      TextView toolbarQuestionMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarQuestionMessageTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once all three children are found.
      return new ActivityQuestionMessageBinding((LinearLayout) rootView, QuestionMessageToolbar,
          fragmentContainer, toolbarQuestionMessageTitle);
    }
    // Example: if only the title text is missing, this yields a name such as
    // com.ixnorix.ixnorix:id/toolbarQuestionMessageTitle for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
