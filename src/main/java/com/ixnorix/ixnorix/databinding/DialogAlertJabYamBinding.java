/*
 * Binds the dialog_alert_jab_yam layout: a ConstraintLayout root with two AppCompatTextView
 * buttons, a LinearLayout and a message TextView. inflate loads the layout and calls bind, which
 * finds the four children by ID in order and constructs the binding only once all are present. ID
 * names such as cancelButton and tvMessageDialog also appear in dialog_alert, but each binding
 * resolves them only within its own inflated tree.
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

public final class DialogAlertJabYamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final AppCompatTextView confirmButton;

  /**
   * Found among the root's descendants rather than being the root itself, so it is a container
   * nested inside the ConstraintLayout root.
   */
  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final TextView tvMessageDialog;

  private DialogAlertJabYamBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cancelButton, @NonNull AppCompatTextView confirmButton,
      @NonNull LinearLayout dialogLayout, @NonNull TextView tvMessageDialog) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.dialogLayout = dialogLayout;
    this.tvMessageDialog = tvMessageDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertJabYamBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertJabYamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a requested attachment is done by addView next, and a
    // null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.dialog_alert_jab_yam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertJabYamBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    // With four checks in order, a layout lacking both confirmButton and tvMessageDialog reports
    // confirmButton, since id is reassigned only before each lookup that is reached.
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

      id = R.id.tvMessageDialog;
      TextView tvMessageDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageDialog == null) {
        break missingId;
      }

      return new DialogAlertJabYamBinding((ConstraintLayout) rootView, cancelButton, confirmButton,
          dialogLayout, tvMessageDialog);
    }
    // The full resource name, for example com.ixnorix.ixnorix:id/dialogLayout, is appended to the
    // fixed prefix to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
