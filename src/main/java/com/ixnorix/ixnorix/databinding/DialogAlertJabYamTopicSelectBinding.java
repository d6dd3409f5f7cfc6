/*
 * Binds dialog_alert_jab_yam_topic_select, whose ConstraintLayout root holds six required
 * children: a confirm button, a CardView, an inner ConstraintLayout, a top image, and title and
 * message texts. inflate loads the layout and hands the root to bind, which checks each ID in turn
 * and either returns a fully populated binding or throws naming the first absent view. This
 * binding has no cancelButton field, so confirmButton is its only button field.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class DialogAlertJabYamTopicSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView confirmButton;

  /**
   * Must be an androidx CardView or a subclass of it; any other view type under this ID makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final CardView cvDialog;

  /**
   * A second ConstraintLayout found below the root, separate from the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final ImageView ivTopBackground;

  @NonNull
  public final TextView tvMessageDialog;

  @NonNull
  public final TextView tvTitleDialog;

  private DialogAlertJabYamTopicSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView confirmButton, @NonNull CardView cvDialog,
      @NonNull ConstraintLayout dialogContainer, @NonNull ImageView ivTopBackground,
      @NonNull TextView tvMessageDialog, @NonNull TextView tvTitleDialog) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.cvDialog = cvDialog;
    this.dialogContainer = dialogContainer;
    this.ivTopBackground = ivTopBackground;
    this.tvMessageDialog = tvMessageDialog;
    this.tvTitleDialog = tvTitleDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertJabYamTopicSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertJabYamTopicSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so parent only supplies layout params; attachment, if
    // requested, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_alert_jab_yam_topic_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertJabYamTopicSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // Six lookups run in field order; for example, when both ivTopBackground and tvTitleDialog are
    // missing, the loop stops at ivTopBackground and that is the ID reported.
    missingId: {
      id = R.id.confirmButton;
      AppCompatTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cvDialog;
      CardView cvDialog = ViewBindings.findChildViewById(rootView, id);
      if (cvDialog == null) {
        break missingId;
      }

      id = R.id.dialogContainer;
      ConstraintLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.ivTopBackground;
      ImageView ivTopBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBackground == null) {
        break missingId;
      }

      id = R.id.tvMessageDialog;
      TextView tvMessageDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageDialog == null) {
        break missingId;
      }

      id = R.id.tvTitleDialog;
      TextView tvTitleDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDialog == null) {
        break missingId;
      }

      // The outer view is cast rather than looked up, so a non-ConstraintLayout root throws
      // ClassCastException only after all six children were found.
      return new DialogAlertJabYamTopicSelectBinding((ConstraintLayout) rootView, confirmButton,
          cvDialog, dialogContainer, ivTopBackground, tvMessageDialog, tvTitleDialog);
    }
    // The thrown text reads like Missing required view with ID: com.ixnorix.ixnorix:id/cvDialog
    // for a missing card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
