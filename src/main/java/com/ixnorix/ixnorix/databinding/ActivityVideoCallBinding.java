/*
 * Inflates the video-call layout and holds typed references to its ConstraintLayout root and 23
 * descendant views, among them two Twilio VideoView surfaces, constraint Barriers, image buttons
 * and text views. inflate passes the new root to bind, which resolves each child by ID in a fixed
 * order; the first absent one breaks out of the labelled block and is reported by resource name in
 * a NullPointerException. The constructor runs only when every lookup succeeds, so a returned
 * instance never holds a null field. The root is exposed twice, through getRoot and through the
 * public rootView field, both pointing at the same object.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;
import com.twilio.video.VideoView;

public final class ActivityVideoCallBinding implements ViewBinding {
  /**
   * Holds the same object as the public rootView field below; the underscore only keeps the two
   * names apart, and this one backs getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  /**
   * Barrier is a ConstraintLayout helper but still a View with an ID, so it is looked up and
   * null-checked like any visible child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrierCautionView;

  @NonNull
  public final RelativeLayout boxBottom;

  @NonNull
  public final AppCompatImageButton btnAddTime;

  @NonNull
  public final AppCompatImageView buttonHangup;

  @NonNull
  public final AppCompatImageView buttonLocalVideo;

  @NonNull
  public final AppCompatImageView buttonMuteAudio;

  @NonNull
  public final AppCompatImageView buttonSwitchCamera;

  @NonNull
  public final TextView cautionTextView;

  @NonNull
  public final RelativeLayout cautionView;

  @NonNull
  public final ImageView closeCautionViewButton;

  @NonNull
  public final AppCompatImageView hedgehogButton;

  @NonNull
  public final LinearLayout labelCloseCamera;

  @NonNull
  public final ConstraintLayout layoutCallInfo;

  @NonNull
  public final LinearLayout liveIconContainer;

  @NonNull
  public final TextView priceTextView;

  /**
   * This is Twilio's VideoView, not android.widget.VideoView; the import decides which class
   * findChildViewById must return, and a mismatch throws ClassCastException in bind.
   */
  @NonNull
  public final VideoView primaryVideoView;

  /**
   * Not a looked-up child: bind fills it with the root itself cast to ConstraintLayout, so it is
   * identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView thumbnailCardView;

  @NonNull
  public final VideoView thumbnailVideoView;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvTotalIncome;

  @NonNull
  public final TextView tvVideoTime;

  @NonNull
  public final FrameLayout videoContainer;

  /**
   * Neighbouring parameters often share a type (five AppCompatImageView, five TextView, two
   * VideoView), so the argument order in bind must follow this list exactly; a swap still compiles
   * but binds a field to the wrong view.
   */
  private ActivityVideoCallBinding(@NonNull ConstraintLayout rootView_,
      @NonNull Barrier barrier, @NonNull Barrier barrierCautionView,
      @NonNull RelativeLayout boxBottom, @NonNull AppCompatImageButton btnAddTime,
      @NonNull AppCompatImageView buttonHangup, @NonNull AppCompatImageView buttonLocalVideo,
      @NonNull AppCompatImageView buttonMuteAudio, @NonNull AppCompatImageView buttonSwitchCamera,
      @NonNull TextView cautionTextView, @NonNull RelativeLayout cautionView,
      @NonNull ImageView closeCautionViewButton, @NonNull AppCompatImageView hedgehogButton,
      @NonNull LinearLayout labelCloseCamera, @NonNull ConstraintLayout layoutCallInfo,
      @NonNull LinearLayout liveIconContainer, @NonNull TextView priceTextView,
      @NonNull VideoView primaryVideoView, @NonNull ConstraintLayout rootView,
      @NonNull CardView thumbnailCardView, @NonNull VideoView thumbnailVideoView,
      @NonNull TextView tvLoading, @NonNull TextView tvTotalIncome, @NonNull TextView tvVideoTime,
      @NonNull FrameLayout videoContainer) {
    this.rootView_ = rootView_;
    this.barrier = barrier;
    this.barrierCautionView = barrierCautionView;
    this.boxBottom = boxBottom;
    this.btnAddTime = btnAddTime;
    this.buttonHangup = buttonHangup;
    this.buttonLocalVideo = buttonLocalVideo;
    this.buttonMuteAudio = buttonMuteAudio;
    this.buttonSwitchCamera = buttonSwitchCamera;
    this.cautionTextView = cautionTextView;
    this.cautionView = cautionView;
    this.closeCautionViewButton = closeCautionViewButton;
    this.hedgehogButton = hedgehogButton;
    this.labelCloseCamera = labelCloseCamera;
    this.layoutCallInfo = layoutCallInfo;
    this.liveIconContainer = liveIconContainer;
    this.priceTextView = priceTextView;
    this.primaryVideoView = primaryVideoView;
    this.rootView = rootView;
    this.thumbnailCardView = thumbnailCardView;
    this.thumbnailVideoView = thumbnailVideoView;
    this.tvLoading = tvLoading;
    this.tvTotalIncome = tvTotalIncome;
    this.tvVideoTime = tvVideoTime;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the inflated root, not the parent; when
    // attachToParent is set, addView below attaches it after inflation, with params already
    // derived from parent.
    View root = inflater.inflate(R.layout.activity_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root: the cast to rootView1 happens part-way through the lookups,
   * so a root of another type throws ClassCastException once the first seventeen children are
   * found.
   */
  @NonNull
  public static ActivityVideoCallBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      // Lookups run top to bottom and each overwrites id before searching, so at any break id
      // holds exactly the ID that failed.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrierCautionView;
      Barrier barrierCautionView = ViewBindings.findChildViewById(rootView, id);
      if (barrierCautionView == null) {
        break missingId;
      }

      id = R.id.boxBottom;
      RelativeLayout boxBottom = ViewBindings.findChildViewById(rootView, id);
      if (boxBottom == null) {
        break missingId;
      }

      id = R.id.btnAddTime;
      AppCompatImageButton btnAddTime = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTime == null) {
        break missingId;
      }

      id = R.id.buttonHangup;
      AppCompatImageView buttonHangup = ViewBindings.findChildViewById(rootView, id);
      if (buttonHangup == null) {
        break missingId;
      }

      id = R.id.buttonLocalVideo;
      AppCompatImageView buttonLocalVideo = ViewBindings.findChildViewById(rootView, id);
      if (buttonLocalVideo == null) {
        break missingId;
      }

      id = R.id.buttonMuteAudio;
      AppCompatImageView buttonMuteAudio = ViewBindings.findChildViewById(rootView, id);
      if (buttonMuteAudio == null) {
        break missingId;
      }

      id = R.id.buttonSwitchCamera;
      AppCompatImageView buttonSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (buttonSwitchCamera == null) {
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

      id = R.id.closeCautionViewButton;
      ImageView closeCautionViewButton = ViewBindings.findChildViewById(rootView, id);
      if (closeCautionViewButton == null) {
        break missingId;
      }

      id = R.id.hedgehogButton;
      AppCompatImageView hedgehogButton = ViewBindings.findChildViewById(rootView, id);
      if (hedgehogButton == null) {
        break missingId;
      }

      id = R.id.labelCloseCamera;
      LinearLayout labelCloseCamera = ViewBindings.findChildViewById(rootView, id);
      if (labelCloseCamera == null) {
        break missingId;
      }

      // The resource ID is snake_case while the field is camelCase; renaming the ID in the layout
      // means changing this reference too, or R.id no longer compiles.
      id = R.id.layout_call_info;
      ConstraintLayout layoutCallInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCallInfo == null) {
        break missingId;
      }

      id = R.id.liveIconContainer;
      LinearLayout liveIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveIconContainer == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.primaryVideoView;
      VideoView primaryVideoView = ViewBindings.findChildViewById(rootView, id);
      if (primaryVideoView == null) {
        break missingId;
      }

      // The cast sits between lookups: with a non-ConstraintLayout root and thumbnailCardView also
      // absent, the ClassCastException here fires first, so the missing ID is never reported.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.thumbnailCardView;
      CardView thumbnailCardView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailCardView == null) {
        break missingId;
      }

      id = R.id.thumbnailVideoView;
      VideoView thumbnailVideoView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailVideoView == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvTotalIncome;
      TextView tvTotalIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalIncome == null) {
        break missingId;
      }

      id = R.id.tvVideoTime;
      TextView tvVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTime == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // Casts rootView a second time; this result and rootView1 are the same object, stored as
      // rootView_ and rootView respectively.
      return new ActivityVideoCallBinding((ConstraintLayout) rootView, barrier, barrierCautionView,
          boxBottom, btnAddTime, buttonHangup, buttonLocalVideo, buttonMuteAudio, buttonSwitchCamera,
          cautionTextView, cautionView, closeCautionViewButton, hedgehogButton, labelCloseCamera,
          layoutCallInfo, liveIconContainer, priceTextView, primaryVideoView, rootView1,
          thumbnailCardView, thumbnailVideoView, tvLoading, tvTotalIncome, tvVideoTime,
          videoContainer);
    }
    // getResourceName turns the int back into package:type/name form; a layout lacking tvLoading
    // but holding every earlier view yields a message ending in id/tvLoading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
