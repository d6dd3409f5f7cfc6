/*
 * Wraps the viewholder_number_horo_seer layout in an object holding typed references to its twelve
 * required views plus the root. Either inflate overload creates the tree and hands the new root to
 * bind. bind finds each view by id in declared order, and the private constructor runs only when
 * none is missing. The fields are public and final, so holder code reads them directly and each
 * stays tied to the view found at bind time. getRoot gives back the root ConstraintLayout, which a
 * caller attaches or uses as a holder's item view.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class ViewholderNumberHoroSeerBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind casts the root to ConstraintLayout before
   * storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRating;

  @NonNull
  public final ConstraintLayout clSeerService;

  @NonNull
  public final ConstraintLayout clSeerTitle;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivSeerOnlineStatus;

  @NonNull
  public final ImageView ivUserPhoto;

  /**
   * Typed as AppCompatRatingBar, so the view with this id must be that class or a subclass at
   * runtime, or bind fails on the cast.
   */
  @NonNull
  public final AppCompatRatingBar rbSeerRating;

  @NonNull
  public final TextView tvRating;

  /**
   * An AppCompatTextView, unlike the plain TextView fields; a plain TextView under this id would
   * fail the cast in bind.
   */
  @NonNull
  public final AppCompatTextView tvSeerCoin;

  @NonNull
  public final TextView tvSeerSkills;

  @NonNull
  public final TextView tvSeerTitle;

  @NonNull
  public final TextView tvTotalVoteCount;

  /**
   * Only bind calls this, and only after all twelve lookups have succeeded, so no field is ever
   * null.
   */
  private ViewholderNumberHoroSeerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRating, @NonNull ConstraintLayout clSeerService,
      @NonNull ConstraintLayout clSeerTitle, @NonNull ImageView ivCoin,
      @NonNull ImageView ivSeerOnlineStatus, @NonNull ImageView ivUserPhoto,
      @NonNull AppCompatRatingBar rbSeerRating, @NonNull TextView tvRating,
      @NonNull AppCompatTextView tvSeerCoin, @NonNull TextView tvSeerSkills,
      @NonNull TextView tvSeerTitle, @NonNull TextView tvTotalVoteCount) {
    this.rootView = rootView;
    this.clRating = clRating;
    this.clSeerService = clSeerService;
    this.clSeerTitle = clSeerTitle;
    this.ivCoin = ivCoin;
    this.ivSeerOnlineStatus = ivSeerOnlineStatus;
    this.ivUserPhoto = ivUserPhoto;
    this.rbSeerRating = rbSeerRating;
    this.tvRating = tvRating;
    this.tvSeerCoin = tvSeerCoin;
    this.tvSeerSkills = tvSeerSkills;
    this.tvSeerTitle = tvSeerTitle;
    this.tvTotalVoteCount = tvTotalVoteCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the root's layout
   * attributes get no parent-specific LayoutParams.
   */
  @NonNull
  public static ViewholderNumberHoroSeerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderNumberHoroSeerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, and parent, if given, only shapes LayoutParams.
    // Attaching happens next, and it needs a non-null parent when attachToParent is true because
    // addView is called on it.
    View root = inflater.inflate(R.layout.viewholder_number_horo_seer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run from clRating to tvTotalVoteCount and the first absent view ends the search, so
   * later gaps stay unreported until that one is fixed.
   */
  @NonNull
  public static ViewholderNumberHoroSeerBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.clRating;
      // The generic lookup casts to the declared type, so a view that exists under this id with an
      // incompatible class raises ClassCastException here rather than taking the missing-view
      // path.
      ConstraintLayout clRating = ViewBindings.findChildViewById(rootView, id);
      if (clRating == null) {
        break missingId;
      }

      id = R.id.clSeerService;
      ConstraintLayout clSeerService = ViewBindings.findChildViewById(rootView, id);
      if (clSeerService == null) {
        break missingId;
      }

      id = R.id.clSeerTitle;
      ConstraintLayout clSeerTitle = ViewBindings.findChildViewById(rootView, id);
      if (clSeerTitle == null) {
        break missingId;
      }

      id = R.id.ivCoin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.ivSeerOnlineStatus;
      ImageView ivSeerOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSeerOnlineStatus == null) {
        break missingId;
      }

      id = R.id.ivUserPhoto;
      ImageView ivUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivUserPhoto == null) {
        break missingId;
      }

      id = R.id.rbSeerRating;
      AppCompatRatingBar rbSeerRating = ViewBindings.findChildViewById(rootView, id);
      if (rbSeerRating == null) {
        break missingId;
      }

      id = R.id.tvRating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tvSeerCoin;
      AppCompatTextView tvSeerCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvSeerCoin == null) {
        break missingId;
      }

      id = R.id.tvSeerSkills;
      TextView tvSeerSkills = ViewBindings.findChildViewById(rootView, id);
      if (tvSeerSkills == null) {
        break missingId;
      }

      id = R.id.tvSeerTitle;
      TextView tvSeerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeerTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalVoteCount;
      TextView tvTotalVoteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalVoteCount == null) {
        break missingId;
      }

      // Reached only when all twelve views exist; the root must be a ConstraintLayout or this cast
      // throws.
      return new ViewholderNumberHoroSeerBinding((ConstraintLayout) rootView, clRating,
          clSeerService, clSeerTitle, ivCoin, ivSeerOnlineStatus, ivUserPhoto, rbSeerRating,
          tvRating, tvSeerCoin, tvSeerSkills, tvSeerTitle, tvTotalVoteCount);
    }
    // Yields "package:id/entry", e.g. "com.ixnorix.ixnorix:id/ivCoin", so the message names
    // the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
