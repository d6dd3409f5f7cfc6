/*
 * Gives typed access to the eight required views of the dialog_call_request layout, which sits
 * under a LinearLayout root: four ImageViews, three TextViews and one nested LinearLayout. The
 * inflate methods create the tree and pass its root to bind, which searches for each id in turn
 * and either builds the binding through the private constructor or throws with the name of the
 * first id it could not find. Every field is final and non-null once an instance exists.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class DialogCallRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView acceptCallButton;

  @NonNull
  public final ImageView dialogCloseButton;

  @NonNull
  public final ImageView hangUpButton;

  @NonNull
  public final ImageView ivDialogPhoto;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final LinearLayout selectorCloseCamera;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogCallRequestBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView acceptCallButton, @NonNull ImageView dialogCloseButton,
      @NonNull ImageView hangUpButton, @NonNull ImageView ivDialogPhoto,
      @NonNull TextView priceTextView, @NonNull LinearLayout selectorCloseCamera,
      @NonNull TextView tvDialogMessage, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.acceptCallButton = acceptCallButton;
    this.dialogCloseButton = dialogCloseButton;
    this.hangUpButton = hangUpButton;
    this.ivDialogPhoto = ivDialogPhoto;
    this.priceTextView = priceTextView;
    this.selectorCloseCamera = selectorCloseCamera;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the tree is created detached, and without a
   * parent the inflater has nothing to build the root's layout params from.
   */
  @NonNull
  public static DialogCallRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout's own root, which bind needs, while
    // passing parent still gives that root layout params suited to parent.
    View root = inflater.inflate(R.layout.dialog_call_request, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallRequestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still set to the id just searched; for
    // example, if priceTextView is missing after four successful lookups, id is R.id.priceTextView
    // and the last three views are never searched.
    missingId: {
      id = R.id.acceptCallButton;
      ImageView acceptCallButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptCallButton == null) {
        break missingId;
      }

      id = R.id.dialogCloseButton;
      ImageView dialogCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogCloseButton == null) {
        break missingId;
      }

      id = R.id.hangUpButton;
      ImageView hangUpButton = ViewBindings.findChildViewById(rootView, id);
      if (hangUpButton == null) {
        break missingId;
      }

      id = R.id.ivDialogPhoto;
      ImageView ivDialogPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogPhoto == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.selectorCloseCamera;
      // The view with this id must be a LinearLayout or a subclass; the lookup result is assigned
      // to this type, so another class throws ClassCastException here.
      LinearLayout selectorCloseCamera = ViewBindings.findChildViewById(rootView, id);
      if (selectorCloseCamera == null) {
        break missingId;
      }

      id = R.id.tvDialogMessage;
      TextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast needs the layout's root to be a
      // LinearLayout.
      return new DialogCallRequestBinding((LinearLayout) rootView, acceptCallButton,
          dialogCloseButton, hangUpButton, ivDialogPhoto, priceTextView, selectorCloseCamera,
          tvDialogMessage, tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
