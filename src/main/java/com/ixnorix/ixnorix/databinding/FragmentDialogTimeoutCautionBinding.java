/*
 * Holds typed references to the views of the fragment_dialog_timeout_caution layout, so callers
 * can reach them without doing their own lookups. Callers get an instance from inflate, which
 * builds the layout and hands its root to bind, or from bind directly on a view that is already
 * inflated. The private constructor is reached only through bind. bind looks up all eleven child
 * views under a FrameLayout root in a fixed order and either returns a binding with every field
 * filled or throws.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class FragmentDialogTimeoutCautionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose FrameLayout return type narrows the
   * ViewBinding contract so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final ConstraintLayout clAddTime;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final ImageView dialogCloseButton;

  @NonNull
  public final LinearLayout dialogContainer;

  @NonNull
  public final AppCompatTextView ivRecommendChoice;

  @NonNull
  public final TextView tvDescription1;

  @NonNull
  public final TextView tvDescription2;

  @NonNull
  public final TextView tvRemainingCoin;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the references exactly as bind found them. Every argument is non-null because bind
   * throws before reaching this call if any lookup fails.
   */
  private FragmentDialogTimeoutCautionBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnConfirm,
      @NonNull ConstraintLayout clAddTime, @NonNull TextView confirmButton,
      @NonNull ImageView dialogCloseButton, @NonNull LinearLayout dialogContainer,
      @NonNull AppCompatTextView ivRecommendChoice, @NonNull TextView tvDescription1,
      @NonNull TextView tvDescription2, @NonNull TextView tvRemainingCoin,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.clAddTime = clAddTime;
    this.confirmButton = confirmButton;
    this.dialogCloseButton = dialogCloseButton;
    this.dialogContainer = dialogContainer;
    this.ivRecommendChoice = ivRecommendChoice;
    this.tvDescription1 = tvDescription1;
    this.tvDescription2 = tvDescription2;
    this.tvRemainingCoin = tvRemainingCoin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the layout_* attributes on the layout's root
   * element are not applied here.
   */
  @NonNull
  public static FragmentDialogTimeoutCautionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogTimeoutCautionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params
    // from the parent without adding the view; attaching is then done by hand. When attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_dialog_timeout_caution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogTimeoutCautionBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its resource ID.
    int id;
    // The lookups run in declaration order, and id is overwritten before each one, so after a
    // break it holds the first view that was not found. For example, if btnCancel exists but
    // btnConfirm does not, id is R.id.btnConfirm when the break happens, and that ID is reported.
    missingId: {
      id = R.id.btnCancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      AppCompatTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.clAddTime;
      ConstraintLayout clAddTime = ViewBindings.findChildViewById(rootView, id);
      if (clAddTime == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.dialogCloseButton;
      ImageView dialogCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogCloseButton == null) {
        break missingId;
      }

      id = R.id.dialogContainer;
      LinearLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.ivRecommendChoice;
      AppCompatTextView ivRecommendChoice = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendChoice == null) {
        break missingId;
      }

      id = R.id.tvDescription1;
      TextView tvDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription1 == null) {
        break missingId;
      }

      id = R.id.tvDescription2;
      TextView tvDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription2 == null) {
        break missingId;
      }

      id = R.id.tvRemainingCoin;
      TextView tvRemainingCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingCoin == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentDialogTimeoutCautionBinding((FrameLayout) rootView, btnCancel, btnConfirm,
          clAddTime, confirmButton, dialogCloseButton, dialogContainer, ivRecommendChoice,
          tvDescription1, tvDescription2, tvRemainingCoin, tvTitle);
    }
    // getResourceName returns the full package:type/entry form, so the message ends in something
    // like id/btnConfirm rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
