/*
 * Binds the sent photo message row's two image views and date label to typed fields. inflate
 * creates R.layout.viewholder_message_sender_photo and passes the root to bind. bind checks the
 * three ids in order and throws for the first absent one; unlike the received photo binding, it
 * requires no CardView holder.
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

public final class ViewholderMessageSenderPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView messageImageView;

  @NonNull
  public final TextView tvCreateDate;

  private ViewholderMessageSenderPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPhoto, @NonNull ImageView messageImageView,
      @NonNull TextView tvCreateDate) {
    this.rootView = rootView;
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
  public static ViewholderMessageSenderPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent: the root is not attached and gets no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderMessageSenderPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching by hand keeps the returned view the row
    // root; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.viewholder_message_sender_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderMessageSenderPhotoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // If ivPhoto and tvCreateDate are both absent, only ivPhoto is named, since it is checked
      // first.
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

      // The root must be a LinearLayout for this cast; otherwise ClassCastException follows even
      // after all three lookups succeed.
      return new ViewholderMessageSenderPhotoBinding((LinearLayout) rootView, ivPhoto,
          messageImageView, tvCreateDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
