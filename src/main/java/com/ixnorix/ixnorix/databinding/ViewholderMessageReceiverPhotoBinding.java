/*
 * Binds the received photo message row: a CardView holder, two image views and a date label. The
 * inflate methods create R.layout.viewholder_message_receiver_photo and route its root through
 * bind. bind finds all four children in order, or throws naming the first absent id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class ViewholderMessageReceiverPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed CardView, so the layout's view with this id must be a CardView or a subclass, or the
   * lookup assignment throws ClassCastException.
   */
  @NonNull
  public final CardView imageHolder;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView messageImageView;

  @NonNull
  public final TextView tvCreateDate;

  private ViewholderMessageReceiverPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull CardView imageHolder, @NonNull ImageView ivPhoto,
      @NonNull ImageView messageImageView, @NonNull TextView tvCreateDate) {
    this.rootView = rootView;
    this.imageHolder = imageHolder;
    this.ivPhoto = ivPhoto;
    this.messageImageView = messageImageView;
    this.tvCreateDate = tvCreateDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderMessageReceiverPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderMessageReceiverPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving a parent with attachToRoot false lets the inflater build the root's LayoutParams from
    // the parent's type while still returning the root, not the parent. Passing true with a null
    // parent fails below.
    View root = inflater.inflate(R.layout.viewholder_message_receiver_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderMessageReceiverPhotoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // imageHolder is checked first, so a layout missing both it and messageImageView is reported
      // as missing imageHolder.
      id = R.id.imageHolder;
      CardView imageHolder = ViewBindings.findChildViewById(rootView, id);
      if (imageHolder == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.messageImageView;
      ImageView messageImageView = ViewBindings.findChildViewById(rootView, id);
      if (messageImageView == null) {
        break missingId;
      }

      id = R.id.tvCreateDate;
      TextView tvCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateDate == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise the cast throws ClassCastException after all
      // lookups have passed.
      return new ViewholderMessageReceiverPhotoBinding((LinearLayout) rootView, imageHolder,
          ivPhoto, messageImageView, tvCreateDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
