/*
 * Binds the sent text message row's image view, date label and message text. inflate builds
 * R.layout.viewholder_message_sender, and bind finds the three children in order. It throws for
 * the first absent id and otherwise calls the private constructor.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class ViewholderMessageSenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvCreateDate;

  /**
   * Declared AppCompatTextView, not TextView, so the layout's tvMessage view must be that class or
   * a subclass; callers get its AppCompat methods without casting.
   */
  @NonNull
  public final AppCompatTextView tvMessage;

  private ViewholderMessageSenderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPhoto,
      @NonNull TextView tvCreateDate, @NonNull AppCompatTextView tvMessage) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.tvCreateDate = tvCreateDate;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderMessageSenderBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root inflated with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderMessageSenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the row root; a true attachToParent requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.viewholder_message_sender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderMessageSenderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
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

      id = R.id.tvMessage;
      // A plain TextView under this id is found and is not null, but assigning it here throws
      // ClassCastException rather than the missing-view exception.
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Also throws ClassCastException if the root is not a LinearLayout.
      return new ViewholderMessageSenderBinding((LinearLayout) rootView, ivPhoto, tvCreateDate,
          tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
