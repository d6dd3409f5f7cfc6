/*
 * Inflates the voice-call layout and holds typed references to its RelativeLayout root and 19
 * descendant views, a mix of image views, text views and nested layouts. inflate hands the fresh
 * root to bind, which resolves the children by ID one after another and builds the holder only
 * after all of them are found. The first miss ends the search with a NullPointerException naming
 * that ID. Callers then reach the views through the final fields, and the root through getRoot.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class ActivityVoiceCallBinding implements ViewBinding {
  /**
   * Private and exposed only via getRoot; unlike the other fields it is not found by ID but is the
   * view bind was given, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView buttonHangup;

  @NonNull
  public final AppCompatImageView buttonMuteAudio;

  @NonNull
  public final LinearLayout callInfoContainer;

  @NonNull
  public final TextView cautionTextView;

  @NonNull
  public final RelativeLayout cautionView;

  @NonNull
  public final ConstraintLayout clAddTime;

  @NonNull
  public final ImageView closeCautionViewButton;

  /**
   * Declared as plain ImageView, so the layout may use any ImageView subclass here, whereas
   * ivCurrentOutPut demands AppCompatImageView and throws ClassCastException for anything less
   * specific.
   */
  @NonNull
  public final ImageView icAddTime;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivCurrentOutPut;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView labelOnline;

  @NonNull
  public final RelativeLayout layoutController;

  @NonNull
  public final TextView loadingTextView;

  @NonNull
  public final TextView priceTextView;

  /**
   * Typed AppCompatTextView rather than TextView; a plain TextView under tvAddTime in the layout
   * would make its assignment in bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvAddTime;

  @NonNull
  public final TextView tvCallExtension;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Twenty parameters with runs of the same type, such as tvCallExtension, tvName and tvTime, so
   * the argument list in bind must keep this order; a swap compiles and binds the wrong views.
   */
  private ActivityVoiceCallBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView buttonHangup, @NonNull AppCompatImageView buttonMuteAudio,
      @NonNull LinearLayout callInfoContainer, @NonNull TextView cautionTextView,
      @NonNull RelativeLayout cautionView, @NonNull ConstraintLayout clAddTime,
      @NonNull ImageView closeCautionViewButton, @NonNull ImageView icAddTime,
      @NonNull ImageView ivAvatar, @NonNull AppCompatImageView ivCurrentOutPut,
      @NonNull ImageView ivPhoto, @NonNull TextView labelOnline,
      @NonNull RelativeLayout layoutController, @NonNull TextView loadingTextView,
      @NonNull TextView priceTextView, @NonNull AppCompatTextView tvAddTime,
      @NonNull TextView tvCallExtension, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.buttonHangup = buttonHangup;
    this.buttonMuteAudio = buttonMuteAudio;
    this.callInfoContainer = callInfoContainer;
    this.cautionTextView = cautionTextView;
    this.cautionView = cautionView;
    this.clAddTime = clAddTime;
    this.closeCautionViewButton = closeCautionViewButton;
    this.icAddTime = icAddTime;
    this.ivAvatar = ivAvatar;
    this.ivCurrentOutPut = ivCurrentOutPut;
    this.ivPhoto = ivPhoto;
    this.labelOnline = labelOnline;
    this.layoutController = layoutController;
    this.loadingTextView = loadingTextView;
    this.priceTextView = priceTextView;
    this.tvAddTime = tvAddTime;
    this.tvCallExtension = tvCallExtension;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceCallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without container layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater returning the root itself; any attaching is done by addView
    // below, after the parent has provided layout params.
    View root = inflater.inflate(R.layout.activity_voice_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a RelativeLayout root; the cast comes only after all 19 lookups, so a wrong root type
   * passes every ID check and then throws ClassCastException.
   */
  @NonNull
  public static ActivityVoiceCallBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      // Each step stores the ID before searching, so wherever the block breaks, id names the view
      // that was not found.
      id = R.id.buttonHangup;
      AppCompatImageView buttonHangup = ViewBindings.findChildViewById(rootView, id);
      if (buttonHangup == null) {
        break missingId;
      }

      id = R.id.buttonMuteAudio;
      AppCompatImageView buttonMuteAudio = ViewBindings.findChildViewById(rootView, id);
      if (buttonMuteAudio == null) {
        break missingId;
      }

      id = R.id.callInfoContainer;
      LinearLayout callInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (callInfoContainer == null) {
        break missingId;
      }

      id = R.id.cautionTextView;
      TextView cautionTextView = ViewBindings.findChildViewById(rootView, id);
      if (cautionTextView == null) {
        break missingId;
      }

      id = R.id.cautionView;
      RelativeLayout cautionView = ViewBindings.findChildViewById(rootView, id);
      if (cautionView == null) {
        break missingId;
      }

      id = R.id.clAddTime;
      ConstraintLayout clAddTime = ViewBindings.findChildViewById(rootView, id);
      if (clAddTime == null) {
        break missingId;
      }

      id = R.id.closeCautionViewButton;
      ImageView closeCautionViewButton = ViewBindings.findChildViewById(rootView, id);
      if (closeCautionViewButton == null) {
        break missingId;
      }

      id = R.id.icAddTime;
      ImageView icAddTime = ViewBindings.findChildViewById(rootView, id);
      if (icAddTime == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCurrentOutPut;
      AppCompatImageView ivCurrentOutPut = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentOutPut == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.labelOnline;
      TextView labelOnline = ViewBindings.findChildViewById(rootView, id);
      if (labelOnline == null) {
        break missingId;
      }

      id = R.id.layoutController;
      RelativeLayout layoutController = ViewBindings.findChildViewById(rootView, id);
      if (layoutController == null) {
        break missingId;
      }

      id = R.id.loadingTextView;
      TextView loadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (loadingTextView == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.tvAddTime;
      AppCompatTextView tvAddTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTime == null) {
        break missingId;
      }

      id = R.id.tvCallExtension;
      TextView tvCallExtension = ViewBindings.findChildViewById(rootView, id);
      if (tvCallExtension == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all 19 lookups returned non-null, so every field of the new holder is
      // set.
      return new ActivityVoiceCallBinding((RelativeLayout) rootView, buttonHangup, buttonMuteAudio,
          callInfoContainer, cautionTextView, cautionView, clAddTime, closeCautionViewButton,
          icAddTime, ivAvatar, ivCurrentOutPut, ivPhoto, labelOnline, layoutController,
          loadingTextView, priceTextView, tvAddTime, tvCallExtension, tvName, tvTime);
    }
    // Example: a layout holding every view except tvName breaks at the eighteenth lookup with id
    // equal to R.id.tvName, and the message ends with id/tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
