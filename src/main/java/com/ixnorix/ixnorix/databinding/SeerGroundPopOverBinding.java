/*
 * Binds the seer_ground_pop_over layout to typed, final fields, with a CardView as root. inflate
 * loads the layout, optionally attaches it to a parent, and passes the root to bind. bind looks up
 * each child by id in a fixed order and builds the binding only when all were found. The first
 * missing id stops the lookups and is reported by resource name in a NullPointerException. Unlike
 * bindings whose root doubles as a field, no public field here refers to the root; it is reached
 * only through getRoot.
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
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class SeerGroundPopOverBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Held as a RelativeLayout; the lookup is cast to that type, so the layout must declare a
   * RelativeLayout-compatible view under this id.
   */
  @NonNull
  public final RelativeLayout popularTagImageView;

  @NonNull
  public final ImageView seerLevelImageView;

  @NonNull
  public final TextView seerNameTextView;

  @NonNull
  public final ImageView seerPhotoImageView;

  /**
   * A text view used as a button; callers set its click handling, as the binding only holds the
   * reference.
   */
  @NonNull
  public final AppCompatTextView seerProfileButton;

  @NonNull
  public final AppCompatRatingBar seerRatingBar;

  @NonNull
  public final TextView seerRatingTextView;

  @NonNull
  public final LinearLayout seerServicesButton;

  @NonNull
  public final TextView seerSkillsTextView;

  @NonNull
  public final AppCompatTextView seerVoteTextView;

  @NonNull
  public final AppCompatTextView tvSeerCoin;

  private SeerGroundPopOverBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout popularTagImageView, @NonNull ImageView seerLevelImageView,
      @NonNull TextView seerNameTextView, @NonNull ImageView seerPhotoImageView,
      @NonNull AppCompatTextView seerProfileButton, @NonNull AppCompatRatingBar seerRatingBar,
      @NonNull TextView seerRatingTextView, @NonNull LinearLayout seerServicesButton,
      @NonNull TextView seerSkillsTextView, @NonNull AppCompatTextView seerVoteTextView,
      @NonNull AppCompatTextView tvSeerCoin) {
    this.rootView = rootView;
    this.popularTagImageView = popularTagImageView;
    this.seerLevelImageView = seerLevelImageView;
    this.seerNameTextView = seerNameTextView;
    this.seerPhotoImageView = seerPhotoImageView;
    this.seerProfileButton = seerProfileButton;
    this.seerRatingBar = seerRatingBar;
    this.seerRatingTextView = seerRatingTextView;
    this.seerServicesButton = seerServicesButton;
    this.seerSkillsTextView = seerSkillsTextView;
    this.seerVoteTextView = seerVoteTextView;
    this.tvSeerCoin = tvSeerCoin;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SeerGroundPopOverBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; the CardView's layout attributes from the XML apply once it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeerGroundPopOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below; attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.seer_ground_pop_over, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeerGroundPopOverBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // A break from any check jumps past construction to the error path with id set to that lookup.
    missingId: {
      // Lookups run in field order, so if several views are missing only the earliest, here
      // popularTagImageView, is named.
      id = R.id.popularTagImageView;
      RelativeLayout popularTagImageView = ViewBindings.findChildViewById(rootView, id);
      if (popularTagImageView == null) {
        break missingId;
      }

      id = R.id.seerLevelImageView;
      ImageView seerLevelImageView = ViewBindings.findChildViewById(rootView, id);
      if (seerLevelImageView == null) {
        break missingId;
      }

      id = R.id.seerNameTextView;
      TextView seerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (seerNameTextView == null) {
        break missingId;
      }

      id = R.id.seerPhotoImageView;
      ImageView seerPhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (seerPhotoImageView == null) {
        break missingId;
      }

      id = R.id.seerProfileButton;
      AppCompatTextView seerProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (seerProfileButton == null) {
        break missingId;
      }

      id = R.id.seerRatingBar;
      AppCompatRatingBar seerRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (seerRatingBar == null) {
        break missingId;
      }

      id = R.id.seerRatingTextView;
      TextView seerRatingTextView = ViewBindings.findChildViewById(rootView, id);
      if (seerRatingTextView == null) {
        break missingId;
      }

      id = R.id.seerServicesButton;
      LinearLayout seerServicesButton = ViewBindings.findChildViewById(rootView, id);
      if (seerServicesButton == null) {
        break missingId;
      }

      id = R.id.seerSkillsTextView;
      TextView seerSkillsTextView = ViewBindings.findChildViewById(rootView, id);
      if (seerSkillsTextView == null) {
        break missingId;
      }

      id = R.id.seerVoteTextView;
      AppCompatTextView seerVoteTextView = ViewBindings.findChildViewById(rootView, id);
      if (seerVoteTextView == null) {
        break missingId;
      }

      id = R.id.tvSeerCoin;
      AppCompatTextView tvSeerCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvSeerCoin == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found views; the root is cast to CardView only now,
      // after the children were resolved.
      return new SeerGroundPopOverBinding((CardView) rootView, popularTagImageView,
          seerLevelImageView, seerNameTextView, seerPhotoImageView, seerProfileButton, seerRatingBar,
          seerRatingTextView, seerServicesButton, seerSkillsTextView, seerVoteTextView, tvSeerCoin);
    }
    // Converts the failing numeric id to its resource name, so the message names the view rather
    // than printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
