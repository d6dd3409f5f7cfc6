/*
 * Provides the views of the dialog_fragment_seer_edit_comment layout: two AppCompatTextView
 * actions, btnDel and btnEdit, inside a ConstraintLayout under a FrameLayout root. Either inflate
 * overload inflates the layout and calls bind, which finds the three children by ID and throws
 * with the resource name of the first one that is missing.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class DialogFragmentSeerEditCommentBinding implements ViewBinding {
  /**
   * The same object as rootLayout; bind passes the cast root for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView btnDel;

  @NonNull
  public final AppCompatTextView btnEdit;

  @NonNull
  public final ConstraintLayout parentLayout;

  /**
   * Taken from the root itself, since findChildViewById searches only below the view it starts
   * from.
   */
  @NonNull
  public final FrameLayout rootLayout;

  private DialogFragmentSeerEditCommentBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView btnDel, @NonNull AppCompatTextView btnEdit,
      @NonNull ConstraintLayout parentLayout, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.btnEdit = btnEdit;
    this.parentLayout = parentLayout;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentSeerEditCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentSeerEditCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams; when attachToParent is true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.dialog_fragment_seer_edit_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSeerEditCommentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // id is updated before each lookup so a break leaves it naming the missing view.
    missingId: {
      id = R.id.btnDel;
      AppCompatTextView btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      AppCompatTextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      // Cast only after all three lookups pass; a root that is not a FrameLayout throws
      // ClassCastException.
      FrameLayout rootLayout = (FrameLayout) rootView;

      return new DialogFragmentSeerEditCommentBinding((FrameLayout) rootView, btnDel, btnEdit,
          parentLayout, rootLayout);
    }
    // Gives the exception a readable name, e.g. one ending in :id/btnEdit, instead of the integer
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
