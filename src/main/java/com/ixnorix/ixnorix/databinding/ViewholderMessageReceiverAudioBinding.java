/*
 * Gives typed access to the six child views of the received audio message row. The inflate
 * overloads create R.layout.viewholder_message_receiver_audio and send the root to bind. bind
 * looks each child up by id in a fixed order, throws on the first absent one, and otherwise builds
 * the binding through the private constructor. The root is a LinearLayout while boxMessage is a
 * RelativeLayout, and each lookup's declared type must match the view in the layout.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class ViewholderMessageReceiverAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView audioMessageImageView;

  @NonNull
  public final RelativeLayout boxMessage;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final TextView tvCreateDate;

  @NonNull
  public final TextView tvMessage;

  private ViewholderMessageReceiverAudioBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView audioMessageImageView, @NonNull RelativeLayout boxMessage,
      @NonNull ImageView ivPhoto, @NonNull ProgressBar progressLoading,
      @NonNull TextView tvCreateDate, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.audioMessageImageView = audioMessageImageView;
    this.boxMessage = boxMessage;
    this.ivPhoto = ivPhoto;
    this.progressLoading = progressLoading;
    this.tvCreateDate = tvCreateDate;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderMessageReceiverAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no
    // LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderMessageReceiverAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewholder_message_receiver_audio, parent, false);
    // Attaching by hand after inflating with attachToRoot false keeps the returned view the layout
    // root; a null parent with true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderMessageReceiverAudioBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.audioMessageImageView;
      ImageView audioMessageImageView = ViewBindings.findChildViewById(rootView, id);
      if (audioMessageImageView == null) {
        break missingId;
      }

      id = R.id.boxMessage;
      // The assignment to RelativeLayout throws ClassCastException if the view with this id in the
      // layout is of another class.
      RelativeLayout boxMessage = ViewBindings.findChildViewById(rootView, id);
      if (boxMessage == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.tvCreateDate;
      TextView tvCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateDate == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Only reached once all six lookups have succeeded, so no argument is null; the root must
      // still be a LinearLayout for the cast.
      return new ViewholderMessageReceiverAudioBinding((LinearLayout) rootView,
          audioMessageImageView, boxMessage, ivPhoto, progressLoading, tvCreateDate, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
