/*
 * Collects the six child views of the sent audio message row into typed fields. inflate turns
 * R.layout.viewholder_message_sender_audio into a view tree. bind walks the expected ids in a set
 * order and stops with an exception at the first one it cannot find; a full set goes to the
 * private constructor. Field names and types match the received audio binding, but the two classes
 * share no type beyond ViewBinding.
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

public final class ViewholderMessageSenderAudioBinding implements ViewBinding {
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

  private ViewholderMessageSenderAudioBinding(@NonNull LinearLayout rootView,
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
  public static ViewholderMessageSenderAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is returned detached, without parent-made LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderMessageSenderAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned root is the row itself. When attachToParent is
    // true, parent must not be null for the addView below.
    View root = inflater.inflate(R.layout.viewholder_message_sender_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderMessageSenderAudioBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // With audioMessageImageView and tvMessage both absent, the exception names only
      // audioMessageImageView, the earlier of the two.
      id = R.id.audioMessageImageView;
      ImageView audioMessageImageView = ViewBindings.findChildViewById(rootView, id);
      if (audioMessageImageView == null) {
        break missingId;
      }

      id = R.id.boxMessage;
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

      // Every argument has passed its null check by here; the cast further requires the inflated
      // root to be a LinearLayout.
      return new ViewholderMessageSenderAudioBinding((LinearLayout) rootView, audioMessageImageView,
          boxMessage, ivPhoto, progressLoading, tvCreateDate, tvMessage);
    }
    // getResourceName turns the numeric id into its package:id/entry name, so the message shows
    // something ending in :id/progressLoading instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
