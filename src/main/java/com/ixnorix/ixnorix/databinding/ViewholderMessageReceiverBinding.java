/*
 * Maps the plain received-message row onto typed fields for its container, image, date, display
 * name and message text. inflate builds R.layout.viewholder_message_receiver and defers to bind.
 * bind checks the five children in order and throws for the first absent id; only a complete set
 * reaches the private constructor.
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

public final class ViewholderMessageReceiverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout boxMessage;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvCreateDate;

  @NonNull
  public final TextView tvDisplayName;

  @NonNull
  public final TextView tvMessage;

  private ViewholderMessageReceiverBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout boxMessage, @NonNull ImageView ivPhoto,
      @NonNull TextView tvCreateDate, @NonNull TextView tvDisplayName,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.boxMessage = boxMessage;
    this.ivPhoto = ivPhoto;
    this.tvCreateDate = tvCreateDate;
    this.tvDisplayName = tvDisplayName;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderMessageReceiverBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the inflated root is not attached and has no parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderMessageReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is asked for, so inflate returns the row root
    // rather than the parent; addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.viewholder_message_receiver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderMessageReceiverBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.boxMessage;
      LinearLayout boxMessage = ViewBindings.findChildViewById(rootView, id);
      if (boxMessage == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tvCreateDate;
      TextView tvCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateDate == null) {
        break missingId;
      }

      id = R.id.tvDisplayName;
      // If both the date and name views are absent, only tvCreateDate is reported, because it is
      // checked first.
      TextView tvDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayName == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new ViewholderMessageReceiverBinding((LinearLayout) rootView, boxMessage, ivPhoto,
          tvCreateDate, tvDisplayName, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message embeds the full resource name from getResourceName, of the form
    // package:id/entry, for example ending in :id/tvMessage.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
