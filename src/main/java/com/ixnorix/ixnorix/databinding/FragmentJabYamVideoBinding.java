/*
 * Binds the views of the fragment_jab_yam_video layout to typed fields. The inflate methods load
 * the layout and hand its root to bind. bind looks up twelve views under that root by id and
 * passes them, with the root, to the private constructor. Instances are made only through bind, so
 * each public field is set once and is non-null in any returned binding, and a missing view makes
 * bind throw rather than return a partial binding.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class FragmentJabYamVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Guideline glText;

  @NonNull
  public final Guideline hGLScroll;

  @NonNull
  public final ImageView ivScroll;

  @NonNull
  public final ImageView ivScrollEffect;

  @NonNull
  public final ImageView ivScrollStarEffect1;

  @NonNull
  public final ImageView ivScrollStarEffect2;

  @NonNull
  public final ImageView ivScrollStarEffect3;

  @NonNull
  public final ConstraintLayout layoutd;

  @NonNull
  public final TextView tvTabToGetPrediction;

  @NonNull
  public final Guideline vGLScroll;

  @NonNull
  public final View vantagePoint;

  @NonNull
  public final VideoView videoView;

  /**
   * Called only from bind, after every lookup has succeeded, so no argument here is null.
   */
  private FragmentJabYamVideoBinding(@NonNull RelativeLayout rootView, @NonNull Guideline glText,
      @NonNull Guideline hGLScroll, @NonNull ImageView ivScroll, @NonNull ImageView ivScrollEffect,
      @NonNull ImageView ivScrollStarEffect1, @NonNull ImageView ivScrollStarEffect2,
      @NonNull ImageView ivScrollStarEffect3, @NonNull ConstraintLayout layoutd,
      @NonNull TextView tvTabToGetPrediction, @NonNull Guideline vGLScroll,
      @NonNull View vantagePoint, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.glText = glText;
    this.hGLScroll = hGLScroll;
    this.ivScroll = ivScroll;
    this.ivScrollEffect = ivScrollEffect;
    this.ivScrollStarEffect1 = ivScrollStarEffect1;
    this.ivScrollStarEffect2 = ivScrollStarEffect2;
    this.ivScrollStarEffect3 = ivScrollStarEffect3;
    this.layoutd = layoutd;
    this.tvTabToGetPrediction = tvTabToGetPrediction;
    this.vGLScroll = vGLScroll;
    this.vantagePoint = vantagePoint;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJabYamVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJabYamVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the call returns the layout's own root rather than the parent.
    // A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_jab_yam_video, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJabYamVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each lookup runs in a fixed order, and the first null breaks out of this block. Later views
    // are then not checked.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id of the
      // view that was not found.
      id = R.id.glText;
      Guideline glText = ViewBindings.findChildViewById(rootView, id);
      if (glText == null) {
        break missingId;
      }

      id = R.id.hGLScroll;
      Guideline hGLScroll = ViewBindings.findChildViewById(rootView, id);
      if (hGLScroll == null) {
        break missingId;
      }

      id = R.id.ivScroll;
      ImageView ivScroll = ViewBindings.findChildViewById(rootView, id);
      if (ivScroll == null) {
        break missingId;
      }

      id = R.id.ivScrollEffect;
      ImageView ivScrollEffect = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollEffect == null) {
        break missingId;
      }

      id = R.id.ivScrollStarEffect_1;
      ImageView ivScrollStarEffect1 = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollStarEffect1 == null) {
        break missingId;
      }

      id = R.id.ivScrollStarEffect_2;
      ImageView ivScrollStarEffect2 = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollStarEffect2 == null) {
        break missingId;
      }

      id = R.id.ivScrollStarEffect_3;
      ImageView ivScrollStarEffect3 = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollStarEffect3 == null) {
        break missingId;
      }

      id = R.id.layoutd;
      ConstraintLayout layoutd = ViewBindings.findChildViewById(rootView, id);
      if (layoutd == null) {
        break missingId;
      }

      id = R.id.tvTabToGetPrediction;
      TextView tvTabToGetPrediction = ViewBindings.findChildViewById(rootView, id);
      if (tvTabToGetPrediction == null) {
        break missingId;
      }

      id = R.id.vGLScroll;
      Guideline vGLScroll = ViewBindings.findChildViewById(rootView, id);
      if (vGLScroll == null) {
        break missingId;
      }

      id = R.id.vantagePoint;
      View vantagePoint = ViewBindings.findChildViewById(rootView, id);
      if (vantagePoint == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new FragmentJabYamVideoBinding((RelativeLayout) rootView, glText, hGLScroll, ivScroll,
          ivScrollEffect, ivScrollStarEffect1, ivScrollStarEffect2, ivScrollStarEffect3, layoutd,
          tvTabToGetPrediction, vGLScroll, vantagePoint, videoView);
    }
    // Turns the numeric id into its "package:type/entry" name for the message. For example, if
    // glText and hGLScroll are found but ivScroll is not, id equals R.id.ivScroll, and the message
    // ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
