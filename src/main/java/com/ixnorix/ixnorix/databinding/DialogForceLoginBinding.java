/*
 * Wraps the dialog_force_login layout, exposing its LinearLayout root, two AppCompatTextView
 * buttons and three TextViews as final fields. inflate builds the layout and delegates to bind.
 * bind finds each required view by ID and throws if any is absent, so every field is non-null once
 * construction succeeds.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class DialogForceLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final AppCompatTextView confirmButton;

  @NonNull
  public final TextView tvBackToMain;

  @NonNull
  public final TextView tvMessageDialog;

  @NonNull
  public final TextView tvTitleDialog;

  private DialogForceLoginBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView cancelButton, @NonNull AppCompatTextView confirmButton,
      @NonNull TextView tvBackToMain, @NonNull TextView tvMessageDialog,
      @NonNull TextView tvTitleDialog) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.tvBackToMain = tvBackToMain;
    this.tvMessageDialog = tvMessageDialog;
    this.tvTitleDialog = tvTitleDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForceLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForceLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through the explicit addView,
    // and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_force_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs on the inflated root in both cases, so the lookups never search the parent's other
    // children.
    return bind(root);
  }

  @NonNull
  public static DialogForceLoginBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so it names the missing view when a break reaches
    // the throw.
    int id;
    // Each failed lookup breaks out with id still set. Lookups run in the order cancelButton,
    // confirmButton, tvBackToMain, tvMessageDialog, tvTitleDialog, so if several views are
    // missing, the earliest in that order is reported.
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

      id = R.id.tvBackToMain;
      TextView tvBackToMain = ViewBindings.findChildViewById(rootView, id);
      if (tvBackToMain == null) {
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

      // Reached only when all five lookups succeeded. The root cast requires the layout's top
      // element to be a LinearLayout, otherwise it throws ClassCastException.
      return new DialogForceLoginBinding((LinearLayout) rootView, cancelButton, confirmButton,
          tvBackToMain, tvMessageDialog, tvTitleDialog);
    }
    // Converts the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
