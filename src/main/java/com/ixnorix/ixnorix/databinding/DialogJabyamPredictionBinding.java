/*
 * Wraps the dialog_jabyam_prediction layout so callers reach its views through typed final fields
 * instead of repeated lookups. inflate builds the view tree and passes it to bind. bind can also
 * be called on its own for a tree that already exists. In both cases bind checks every required id
 * before the constructor runs. A successful result therefore holds all eleven child views plus the
 * ConstraintLayout root, and a missing id stops construction with a NullPointerException naming
 * that id.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class DialogJabyamPredictionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers always see it as the
   * ConstraintLayout that bind cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier, a helper view that positions other children rather than drawing
   * content of its own.
   */
  @NonNull
  public final Barrier bIvBottomBackground;

  @NonNull
  public final LinearLayout btnShareToFacebook;

  @NonNull
  public final CardView cvDialog;

  @NonNull
  public final ImageView icPredictionTopic;

  @NonNull
  public final ImageView ivBottomBackground;

  @NonNull
  public final ImageView ivTopBackground;

  @NonNull
  public final ConstraintLayout layoutPrediction;

  @NonNull
  public final TextView tvPrediction;

  @NonNull
  public final TextView tvPredictionCons;

  @NonNull
  public final TextView tvPredictionConsTitle;

  @NonNull
  public final TextView tvPredictionHeader;

  /**
   * Private so every instance comes from bind, which has already verified that each argument is
   * non-null.
   */
  private DialogJabyamPredictionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bIvBottomBackground, @NonNull LinearLayout btnShareToFacebook,
      @NonNull CardView cvDialog, @NonNull ImageView icPredictionTopic,
      @NonNull ImageView ivBottomBackground, @NonNull ImageView ivTopBackground,
      @NonNull ConstraintLayout layoutPrediction, @NonNull TextView tvPrediction,
      @NonNull TextView tvPredictionCons, @NonNull TextView tvPredictionConsTitle,
      @NonNull TextView tvPredictionHeader) {
    this.rootView = rootView;
    this.bIvBottomBackground = bIvBottomBackground;
    this.btnShareToFacebook = btnShareToFacebook;
    this.cvDialog = cvDialog;
    this.icPredictionTopic = icPredictionTopic;
    this.ivBottomBackground = ivBottomBackground;
    this.ivTopBackground = ivTopBackground;
    this.layoutPrediction = layoutPrediction;
    this.tvPrediction = tvPrediction;
    this.tvPredictionCons = tvPredictionCons;
    this.tvPredictionConsTitle = tvPredictionConsTitle;
    this.tvPredictionHeader = tvPredictionHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, LayoutInflater has no container to build layout params for, so the root's
   * own layout_ attributes are not applied until something adds it to a parent.
   */
  @NonNull
  public static DialogJabyamPredictionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJabyamPredictionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. attachToRoot
    // stays false so this call returns the inflated root itself rather than the parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.dialog_jabyam_prediction, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, so callers that
    // attach must supply a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJabyamPredictionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in declaration order, so the first absent id wins: if cvDialog and tvPrediction
    // were both missing, id would still hold R.id.cvDialog when the break fires.
    missingId: {
      id = R.id.bIvBottomBackground;
      // findChildViewById returns null when no view with this id exists below rootView. A view of
      // the wrong class fails differently, with a ClassCastException at this assignment.
      Barrier bIvBottomBackground = ViewBindings.findChildViewById(rootView, id);
      if (bIvBottomBackground == null) {
        break missingId;
      }

      id = R.id.btnShareToFacebook;
      LinearLayout btnShareToFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnShareToFacebook == null) {
        break missingId;
      }

      id = R.id.cvDialog;
      CardView cvDialog = ViewBindings.findChildViewById(rootView, id);
      if (cvDialog == null) {
        break missingId;
      }

      id = R.id.icPredictionTopic;
      ImageView icPredictionTopic = ViewBindings.findChildViewById(rootView, id);
      if (icPredictionTopic == null) {
        break missingId;
      }

      id = R.id.ivBottomBackground;
      ImageView ivBottomBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBackground == null) {
        break missingId;
      }

      id = R.id.ivTopBackground;
      ImageView ivTopBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBackground == null) {
        break missingId;
      }

      id = R.id.layoutPrediction;
      ConstraintLayout layoutPrediction = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrediction == null) {
        break missingId;
      }

      id = R.id.tvPrediction;
      TextView tvPrediction = ViewBindings.findChildViewById(rootView, id);
      if (tvPrediction == null) {
        break missingId;
      }

      id = R.id.tvPredictionCons;
      TextView tvPredictionCons = ViewBindings.findChildViewById(rootView, id);
      if (tvPredictionCons == null) {
        break missingId;
      }

      id = R.id.tvPredictionConsTitle;
      TextView tvPredictionConsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPredictionConsTitle == null) {
        break missingId;
      }

      id = R.id.tvPredictionHeader;
      TextView tvPredictionHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPredictionHeader == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even though all children were found.
      return new DialogJabyamPredictionBinding((ConstraintLayout) rootView, bIvBottomBackground,
          btnShareToFacebook, cvDialog, icPredictionTopic, ivBottomBackground, ivTopBackground,
          layoutPrediction, tvPrediction, tvPredictionCons, tvPredictionConsTitle,
          tvPredictionHeader);
    }
    // getResourceName turns the numeric id into its package:type/entry form, for example
    // com.ixnorix.ixnorix:id/cvDialog, so the message names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
