/*
 * Binds the dialog_alert layout, exposing its ConstraintLayout root and eleven child views: three
 * AppCompatTextView buttons, a phone number EditText, a seer-prefixed image, container and two
 * texts, a LinearLayout, and title and message texts. Callers get an instance through inflate,
 * which loads the layout and forwards the root to bind, or call bind directly on an already
 * inflated view. bind resolves every ID before constructing, so a binding either has all fields
 * set or is not created.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class DialogAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three buttons are declared as AppCompatTextView, so the layout must give each of these IDs
   * that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final AppCompatTextView confirmButton;

  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final AppCompatTextView okButton;

  @NonNull
  public final EditText phoneNumberEditText;

  @NonNull
  public final ImageView seerImageView;

  /**
   * A second ConstraintLayout found below the root; since both share a type they are told apart
   * only by ID, and getRoot returns the outer one.
   */
  @NonNull
  public final ConstraintLayout seerRuleContainer;

  @NonNull
  public final TextView seerRuleTextView;

  @NonNull
  public final TextView seerRuleTitle;

  @NonNull
  public final TextView tvMessageDialog;

  @NonNull
  public final TextView tvTitleDialog;

  private DialogAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cancelButton, @NonNull AppCompatTextView confirmButton,
      @NonNull LinearLayout dialogLayout, @NonNull AppCompatTextView okButton,
      @NonNull EditText phoneNumberEditText, @NonNull ImageView seerImageView,
      @NonNull ConstraintLayout seerRuleContainer, @NonNull TextView seerRuleTextView,
      @NonNull TextView seerRuleTitle, @NonNull TextView tvMessageDialog,
      @NonNull TextView tvTitleDialog) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.dialogLayout = dialogLayout;
    this.okButton = okButton;
    this.phoneNumberEditText = phoneNumberEditText;
    this.seerImageView = seerImageView;
    this.seerRuleContainer = seerRuleContainer;
    this.seerRuleTextView = seerRuleTextView;
    this.seerRuleTitle = seerRuleTitle;
    this.tvMessageDialog = tvMessageDialog;
    this.tvTitleDialog = tvTitleDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when parent is given; parent only supplies layout params,
    // and attachment happens next through addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // All eleven lookups must succeed; the first null leaves the block with id still set to that
    // view's ID and skips the later checks, so a layout missing several views reports them one at
    // a time across runs.
    missingId: {
      id = R.id.cancelButton;
      AppCompatTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      AppCompatTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.dialogLayout;
      LinearLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.okButton;
      AppCompatTextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // phoneNumberEditText is required like the buttons, so any version of dialog_alert must keep
      // a view with this ID or bind throws.
      id = R.id.phoneNumberEditText;
      EditText phoneNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEditText == null) {
        break missingId;
      }

      id = R.id.seerImageView;
      ImageView seerImageView = ViewBindings.findChildViewById(rootView, id);
      if (seerImageView == null) {
        break missingId;
      }

      id = R.id.seerRuleContainer;
      ConstraintLayout seerRuleContainer = ViewBindings.findChildViewById(rootView, id);
      if (seerRuleContainer == null) {
        break missingId;
      }

      id = R.id.seerRuleTextView;
      TextView seerRuleTextView = ViewBindings.findChildViewById(rootView, id);
      if (seerRuleTextView == null) {
        break missingId;
      }

      id = R.id.seerRuleTitle;
      TextView seerRuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (seerRuleTitle == null) {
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

      // The root is cast, not looked up, so the ConstraintLayout check on the outer view comes
      // only after every child lookup has passed.
      return new DialogAlertBinding((ConstraintLayout) rootView, cancelButton, confirmButton,
          dialogLayout, okButton, phoneNumberEditText, seerImageView, seerRuleContainer,
          seerRuleTextView, seerRuleTitle, tvMessageDialog, tvTitleDialog);
    }
    // For a missing okButton this builds the message Missing required view with ID:
    // com.ixnorix.ixnorix:id/okButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
