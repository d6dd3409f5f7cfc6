/*
 * Turns the viewholder_seer_favorite layout into an object with typed references to nine views
 * below a LinearLayout root. They are a nested LinearLayout, two image views, a rating bar and
 * five text views, two of them AppCompatTextView. inflate builds the tree from the layout resource
 * and hands the root to bind, which resolves each ID in turn. The binding is built only if all IDs
 * are found; otherwise bind throws a NullPointerException that names the first missing one.
 * Instances hold only these final references.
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
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class ViewholderSeerFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so the view with this ID must be a LinearLayout or a subclass for bind
   * to succeed.
   */
  @NonNull
  public final LinearLayout buttonSeerService;

  @NonNull
  public final ImageView ivOnlineStatus;

  @NonNull
  public final ImageView ivReceiverPhoto;

  @NonNull
  public final AppCompatRatingBar seerRatingBar;

  /**
   * Declared as AppCompatTextView, unlike the plain TextView fields; tvSeerTotalVote uses the same
   * type.
   */
  @NonNull
  public final AppCompatTextView tvCoinAmount;

  @NonNull
  public final TextView tvReceiverName;

  @NonNull
  public final TextView tvSeerRating;

  @NonNull
  public final TextView tvSeerSkills;

  @NonNull
  public final AppCompatTextView tvSeerTotalVote;

  /**
   * Private; only bind calls it, after all nine views have been found.
   */
  private ViewholderSeerFavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonSeerService, @NonNull ImageView ivOnlineStatus,
      @NonNull ImageView ivReceiverPhoto, @NonNull AppCompatRatingBar seerRatingBar,
      @NonNull AppCompatTextView tvCoinAmount, @NonNull TextView tvReceiverName,
      @NonNull TextView tvSeerRating, @NonNull TextView tvSeerSkills,
      @NonNull AppCompatTextView tvSeerTotalVote) {
    this.rootView = rootView;
    this.buttonSeerService = buttonSeerService;
    this.ivOnlineStatus = ivOnlineStatus;
    this.ivReceiverPhoto = ivReceiverPhoto;
    this.seerRatingBar = seerRatingBar;
    this.tvCoinAmount = tvCoinAmount;
    this.tvReceiverName = tvReceiverName;
    this.tvSeerRating = tvSeerRating;
    this.tvSeerSkills = tvSeerSkills;
    this.tvSeerTotalVote = tvSeerTotalVote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderSeerFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderSeerFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's LinearLayout root rather than
    // parent. Attaching happens just below and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.viewholder_seer_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderSeerFavoriteBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the exception after a break names the missing view.
    int id;
    missingId: {
      id = R.id.buttonSeerService;
      LinearLayout buttonSeerService = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeerService == null) {
        break missingId;
      }

      id = R.id.ivOnlineStatus;
      ImageView ivOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineStatus == null) {
        break missingId;
      }

      id = R.id.ivReceiverPhoto;
      ImageView ivReceiverPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiverPhoto == null) {
        break missingId;
      }

      // Lookups stop at the first miss. If seerRatingBar were absent, the three earlier lookups
      // succeed and id stays R.id.seerRatingBar. The five later views are then never searched.
      id = R.id.seerRatingBar;
      AppCompatRatingBar seerRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (seerRatingBar == null) {
        break missingId;
      }

      id = R.id.tvCoinAmount;
      AppCompatTextView tvCoinAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinAmount == null) {
        break missingId;
      }

      id = R.id.tvReceiverName;
      TextView tvReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverName == null) {
        break missingId;
      }

      id = R.id.tvSeerRating;
      TextView tvSeerRating = ViewBindings.findChildViewById(rootView, id);
      if (tvSeerRating == null) {
        break missingId;
      }

      id = R.id.tvSeerSkills;
      TextView tvSeerSkills = ViewBindings.findChildViewById(rootView, id);
      if (tvSeerSkills == null) {
        break missingId;
      }

      id = R.id.tvSeerTotalVote;
      AppCompatTextView tvSeerTotalVote = ViewBindings.findChildViewById(rootView, id);
      if (tvSeerTotalVote == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view passed in is not a LinearLayout.
      return new ViewholderSeerFavoriteBinding((LinearLayout) rootView, buttonSeerService,
          ivOnlineStatus, ivReceiverPhoto, seerRatingBar, tvCoinAmount, tvReceiverName, tvSeerRating,
          tvSeerSkills, tvSeerTotalVote);
    }
    // Converts the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
