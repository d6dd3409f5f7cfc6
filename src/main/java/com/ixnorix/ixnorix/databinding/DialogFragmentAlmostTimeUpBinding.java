/*
 * Wraps the dialog_fragment_almost_time_up layout, exposing eight child views under a LinearLayout
 * root. They are the same seven IDs and types that DialogFragmentAddTimeBinding uses, plus an
 * okButton. inflate builds the tree and hands it to bind. bind resolves each ID in declaration
 * order and constructs the holder only when every one was found; otherwise it throws with the name
 * of the first missing ID. The fields are final, so a holder's views stay fixed once built.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class DialogFragmentAlmostTimeUpBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the root passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final ConstraintLayout clAddTime;

  @NonNull
  public final AppCompatTextView ivRecommendChoice;

  /**
   * Looked up after ivRecommendChoice and before tvMessageDialog. If okButton and any later view
   * are both missing, the error names okButton.
   */
  @NonNull
  public final AppCompatTextView okButton;

  @NonNull
  public final TextView tvMessageDialog;

  @NonNull
  public final TextView tvRemainingCoin;

  @NonNull
  public final TextView tvTitleDialog;

  private DialogFragmentAlmostTimeUpBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnConfirm,
      @NonNull ConstraintLayout clAddTime, @NonNull AppCompatTextView ivRecommendChoice,
      @NonNull AppCompatTextView okButton, @NonNull TextView tvMessageDialog,
      @NonNull TextView tvRemainingCoin, @NonNull TextView tvTitleDialog) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.clAddTime = clAddTime;
    this.ivRecommendChoice = ivRecommendChoice;
    this.okButton = okButton;
    this.tvMessageDialog = tvMessageDialog;
    this.tvRemainingCoin = tvRemainingCoin;
    this.tvTitleDialog = tvTitleDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentAlmostTimeUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAlmostTimeUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, if given, only supplies layout params, and an
    // explicit addView follows when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_almost_time_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works from the inflated root in both branches, so it never searches the parent's other
    // children.
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAlmostTimeUpBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the throw after the block can name whichever view was
    // missing.
    int id;
    // Any null lookup breaks to the throw below, so reaching the constructor call proves all eight
    // views exist with the expected types.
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

      id = R.id.ivRecommendChoice;
      AppCompatTextView ivRecommendChoice = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendChoice == null) {
        break missingId;
      }

      id = R.id.okButton;
      // Like the other lookups, a view with this ID but a class other than AppCompatTextView
      // throws ClassCastException rather than taking the break.
      AppCompatTextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.tvMessageDialog;
      TextView tvMessageDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageDialog == null) {
        break missingId;
      }

      id = R.id.tvRemainingCoin;
      TextView tvRemainingCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingCoin == null) {
        break missingId;
      }

      id = R.id.tvTitleDialog;
      TextView tvTitleDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDialog == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, even when every child
      // lookup succeeded.
      return new DialogFragmentAlmostTimeUpBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          clAddTime, ivRecommendChoice, okButton, tvMessageDialog, tvRemainingCoin, tvTitleDialog);
    }
    // Turns the numeric ID left in id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
