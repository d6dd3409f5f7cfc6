/*
 * Binds the dialog_seer_inactive layout, whose root is a CardView, to four typed child fields.
 * inflate produces the tree and calls bind. bind checks each id in turn and throws a
 * NullPointerException with the resource name of the first one it cannot find.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class DialogSeerInactiveBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final LinearLayout dialogLayout;

  /**
   * An AppCompatTextView, so the layout must declare that class or a subclass for bind's
   * assignment to succeed.
   */
  @NonNull
  public final AppCompatTextView tvMessageDialog;

  @NonNull
  public final AppCompatTextView tvTitleDialog;

  /**
   * Private; bind is the only caller and has already null-checked all four children.
   */
  private DialogSeerInactiveBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton confirmButton, @NonNull LinearLayout dialogLayout,
      @NonNull AppCompatTextView tvMessageDialog, @NonNull AppCompatTextView tvTitleDialog) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.dialogLayout = dialogLayout;
    this.tvMessageDialog = tvMessageDialog;
    this.tvTitleDialog = tvTitleDialog;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSeerInactiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSeerInactiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the return value is the CardView itself. The optional
    // addView afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_seer_inactive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSeerInactiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order here decides the message: with both dialogLayout and tvTitleDialog absent, the
    // exception names dialogLayout because it is checked first.
    missingId: {
      id = R.id.confirmButton;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.dialogLayout;
      LinearLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.tvMessageDialog;
      AppCompatTextView tvMessageDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageDialog == null) {
        break missingId;
      }

      id = R.id.tvTitleDialog;
      AppCompatTextView tvTitleDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDialog == null) {
        break missingId;
      }

      // The CardView cast fails with ClassCastException when the root is any other view type.
      return new DialogSeerInactiveBinding((CardView) rootView, confirmButton, dialogLayout,
          tvMessageDialog, tvTitleDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
