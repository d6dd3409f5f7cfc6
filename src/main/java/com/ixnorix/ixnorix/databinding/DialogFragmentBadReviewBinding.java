/*
 * Wraps the dialog_fragment_bad_review layout under a ConstraintLayout root, with typed fields for
 * its back and confirm buttons, a TextInputLayout, a ConstraintLayout Group, a nested
 * ConstraintLayout, a RecyclerView and three TextViews. inflate builds the tree and passes it to
 * bind. bind resolves nine child IDs and throws on the first one that is absent. The root view is
 * stored twice, in the private field returned by getRoot and in the public rootView field, both
 * holding the same object.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogFragmentBadReviewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind sets it to the very object also stored in the public rootView field.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final TextInputLayout filledTextField;

  /**
   * Group is a View subclass, so it is found and required like any other child.
   */
  @NonNull
  public final Group otherPage;

  @NonNull
  public final ConstraintLayout reasonReviewLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView reviewReasonDescription;

  @NonNull
  public final TextView reviewReasonDescription2;

  /**
   * A public alias of the root: bind passes the same cast view for both root and rootView, so
   * rootView == getRoot() for every instance.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleTextView;

  private DialogFragmentBadReviewBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView backButton, @NonNull AppCompatButton confirmButton,
      @NonNull TextInputLayout filledTextField, @NonNull Group otherPage,
      @NonNull ConstraintLayout reasonReviewLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView reviewReasonDescription, @NonNull TextView reviewReasonDescription2,
      @NonNull ConstraintLayout rootView, @NonNull TextView titleTextView) {
    this.root = root;
    this.backButton = backButton;
    this.confirmButton = confirmButton;
    this.filledTextField = filledTextField;
    this.otherPage = otherPage;
    this.reasonReviewLayout = reasonReviewLayout;
    this.recyclerView = recyclerView;
    this.reviewReasonDescription = reviewReasonDescription;
    this.reviewReasonDescription2 = reviewReasonDescription2;
    this.rootView = rootView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogFragmentBadReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentBadReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching happens through addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_bad_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentBadReviewBinding bind(@NonNull View rootView) {
    // Set before each lookup so the ID of a failed lookup survives to the throw after the block.
    int id;
    // Any failed lookup breaks to the throw below. The constructor runs only after all nine
    // lookups return non-null.
    missingId: {
      id = R.id.backButton;
      // findChildViewById searches below rootView and returns null when the ID is absent. A view
      // of another class with this ID throws ClassCastException instead.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.filledTextField;
      TextInputLayout filledTextField = ViewBindings.findChildViewById(rootView, id);
      if (filledTextField == null) {
        break missingId;
      }

      id = R.id.otherPage;
      Group otherPage = ViewBindings.findChildViewById(rootView, id);
      if (otherPage == null) {
        break missingId;
      }

      id = R.id.reasonReviewLayout;
      ConstraintLayout reasonReviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (reasonReviewLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reviewReasonDescription;
      TextView reviewReasonDescription = ViewBindings.findChildViewById(rootView, id);
      if (reviewReasonDescription == null) {
        break missingId;
      }

      id = R.id.reviewReasonDescription2;
      TextView reviewReasonDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (reviewReasonDescription2 == null) {
        break missingId;
      }

      // The root is cast before the titleTextView lookup. A root that is not a ConstraintLayout
      // therefore throws ClassCastException here, even if titleTextView is also missing, and the
      // missing-ID message is never reached.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Repeats the cast above on the same object, so the root and rootView arguments are
      // identical.
      return new DialogFragmentBadReviewBinding((ConstraintLayout) rootView, backButton,
          confirmButton, filledTextField, otherPage, reasonReviewLayout, recyclerView,
          reviewReasonDescription, reviewReasonDescription2, rootView_, titleTextView);
    }
    // Names the view whose lookup failed. For example, with only reviewReasonDescription2 missing,
    // the first seven lookups pass and the message gives that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
