/*
 * Exposes the views of the dialog_fragment_comment_filter layout: the star-filter item container,
 * the inner ConstraintLayout and the FrameLayout root. Either inflate overload inflates the layout
 * and passes its root to bind; bind looks up the two children by ID and fails with the missing
 * view's resource name if either is absent.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class DialogFragmentCommentFilterBinding implements ViewBinding {
  /**
   * The same object as rootLayout; both come from the root view that bind was given.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llStarFilterItemContainer;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final FrameLayout rootLayout;

  private DialogFragmentCommentFilterBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llStarFilterItemContainer, @NonNull ConstraintLayout parentLayout,
      @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.llStarFilterItemContainer = llStarFilterItemContainer;
    this.parentLayout = parentLayout;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCommentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCommentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for LayoutParams; the attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_comment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCommentFilterBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // id is reassigned before each lookup so that, after a break, it names the view that was
    // missing.
    missingId: {
      id = R.id.llStarFilterItemContainer;
      LinearLayout llStarFilterItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (llStarFilterItemContainer == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      // The root is reused as rootLayout instead of being searched for, because findChildViewById
      // does not match the view it starts from.
      FrameLayout rootLayout = (FrameLayout) rootView;

      return new DialogFragmentCommentFilterBinding((FrameLayout) rootView,
          llStarFilterItemContainer, parentLayout, rootLayout);
    }
    // The message carries the resource name, such as one ending in :id/parentLayout, rather than
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
