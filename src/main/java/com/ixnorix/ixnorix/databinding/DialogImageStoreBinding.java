/*
 * References the two TextViews of the dialog_image_store layout, dialogCameraButton and
 * dialogStorageButton, under a LinearLayout root. The inflate overloads inflate the layout and
 * pass it to bind, which finds both by ID and throws, naming the missing one, if either is absent.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class DialogImageStoreBinding implements ViewBinding {
  /**
   * Returned by getRoot; no public field exposes the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogCameraButton;

  @NonNull
  public final TextView dialogStorageButton;

  private DialogImageStoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogCameraButton, @NonNull TextView dialogStorageButton) {
    this.rootView = rootView;
    this.dialogCameraButton = dialogCameraButton;
    this.dialogStorageButton = dialogStorageButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; addView needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_image_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageStoreBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // On a failed lookup the break leaves id set to that view's ID for the message below.
    missingId: {
      id = R.id.dialogCameraButton;
      TextView dialogCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogCameraButton == null) {
        break missingId;
      }

      id = R.id.dialogStorageButton;
      TextView dialogStorageButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogStorageButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new DialogImageStoreBinding((LinearLayout) rootView, dialogCameraButton,
          dialogStorageButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
