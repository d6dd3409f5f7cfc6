/*
 * Binds the view_missed_call layout, a ConstraintLayout root with four required children: one
 * ImageView and three TextViews. inflate creates the view tree and passes it to bind. bind finds
 * each child by ID in field order and throws naming the first missing one, or builds the binding
 * when all exist.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class ViewMissedCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivProfileImage;

  @NonNull
  public final TextView tvCreatedDate;

  @NonNull
  public final TextView tvDisplayName;

  @NonNull
  public final TextView tvReadyToReceiveCall;

  private ViewMissedCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivProfileImage, @NonNull TextView tvCreatedDate,
      @NonNull TextView tvDisplayName, @NonNull TextView tvReadyToReceiveCall) {
    this.rootView = rootView;
    this.ivProfileImage = ivProfileImage;
    this.tvCreatedDate = tvCreatedDate;
    this.tvDisplayName = tvDisplayName;
    this.tvReadyToReceiveCall = tvReadyToReceiveCall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMissedCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is created with no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMissedCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. Attachment happens once, below, and fails with
    // NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.view_missed_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMissedCallBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by ID.
    int id;
    missingId: {
      // Order decides the reported ID. With both ivProfileImage and tvReadyToReceiveCall absent,
      // the message names ivProfileImage.
      ImageView ivProfileImage = ViewBindings.findChildViewById(rootView, R.id.ivProfileImage);
      if (ivProfileImage == null) {
        id = R.id.ivProfileImage;
        break missingId;
      }
      TextView tvCreatedDate = ViewBindings.findChildViewById(rootView, R.id.tvCreatedDate);
      if (tvCreatedDate == null) {
        id = R.id.tvCreatedDate;
        break missingId;
      }
      TextView tvDisplayName = ViewBindings.findChildViewById(rootView, R.id.tvDisplayName);
      if (tvDisplayName == null) {
        id = R.id.tvDisplayName;
        break missingId;
      }
      TextView tvReadyToReceiveCall = ViewBindings.findChildViewById(rootView, R.id.tvReadyToReceiveCall);
      if (tvReadyToReceiveCall == null) {
        id = R.id.tvReadyToReceiveCall;
        break missingId;
      }
      // The ConstraintLayout cast runs last, so a wrong root type throws ClassCastException only
      // after every child has been found.
      return new ViewMissedCallBinding((ConstraintLayout) rootView, ivProfileImage, tvCreatedDate,
          tvDisplayName, tvReadyToReceiveCall);
    }
    // For example, a missing tvDisplayName produces a message ending in package:id/tvDisplayName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
