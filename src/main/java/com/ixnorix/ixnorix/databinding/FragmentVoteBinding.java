/*
 * Gives typed access to the views of the vote layout, whose root is a NestedScrollView. The layout
 * holds a rating bar, a comment field, two flexbox containers and several text and image views.
 * Both inflate overloads build the tree from the layout resource and hand its root to bind. bind
 * looks up all seventeen required children by ID in a fixed order before calling the private
 * constructor. An absent child stops binding with a NullPointerException naming the first missing
 * ID, so every field of a built instance is set.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;
import com.google.android.flexbox.FlexboxLayout;

public final class FragmentVoteBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot. It is typed as the NestedScrollView that bind casts it
   * to.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Declared as a plain View, so any kind of view carrying this ID satisfies the binding.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final EditText etComment;

  /**
   * FlexboxLayout comes from the Google flexbox library, so the layout must use that class for
   * these containers, or the typed lookup fails.
   */
  @NonNull
  public final FlexboxLayout fbTipAmount;

  @NonNull
  public final FlexboxLayout flexLayoutTag;

  @NonNull
  public final ImageView ivRatingEmotion;

  @NonNull
  public final ImageView ivSeerPhoto;

  @NonNull
  public final ImageView ivSeerPhotoFrame;

  @NonNull
  public final ConstraintLayout layoutSeerInfo;

  @NonNull
  public final ConstraintLayout layoutTag;

  @NonNull
  public final ConstraintLayout layoutTip;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton reviewButton;

  @NonNull
  public final AppCompatRatingBar seerReviewRatingBar;

  @NonNull
  public final TextView tvRatingTitle;

  @NonNull
  public final TextView tvSeerDisplayName;

  @NonNull
  public final TextView tvTagTitle;

  @NonNull
  public final TextView tvTipTitle;

  /**
   * Private and called only by bind once all lookups succeed. Every argument is therefore
   * non-null, matching the NonNull field annotations.
   */
  private FragmentVoteBinding(@NonNull NestedScrollView rootView, @NonNull View dividerView,
      @NonNull EditText etComment, @NonNull FlexboxLayout fbTipAmount,
      @NonNull FlexboxLayout flexLayoutTag, @NonNull ImageView ivRatingEmotion,
      @NonNull ImageView ivSeerPhoto, @NonNull ImageView ivSeerPhotoFrame,
      @NonNull ConstraintLayout layoutSeerInfo, @NonNull ConstraintLayout layoutTag,
      @NonNull ConstraintLayout layoutTip, @NonNull ProgressBar progressBar,
      @NonNull AppCompatButton reviewButton, @NonNull AppCompatRatingBar seerReviewRatingBar,
      @NonNull TextView tvRatingTitle, @NonNull TextView tvSeerDisplayName,
      @NonNull TextView tvTagTitle, @NonNull TextView tvTipTitle) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.etComment = etComment;
    this.fbTipAmount = fbTipAmount;
    this.flexLayoutTag = flexLayoutTag;
    this.ivRatingEmotion = ivRatingEmotion;
    this.ivSeerPhoto = ivSeerPhoto;
    this.ivSeerPhotoFrame = ivSeerPhotoFrame;
    this.layoutSeerInfo = layoutSeerInfo;
    this.layoutTag = layoutTag;
    this.layoutTip = layoutTip;
    this.progressBar = progressBar;
    this.reviewButton = reviewButton;
    this.seerReviewRatingBar = seerReviewRatingBar;
    this.tvRatingTitle = tvRatingTitle;
    this.tvSeerDisplayName = tvSeerDisplayName;
    this.tvTagTitle = tvTagTitle;
    this.tvTipTitle = tvTipTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment. The root then lacks
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so this returns the layout's own root, which bind can cast to
    // NestedScrollView. Any attaching happens by hand.
    View root = inflater.inflate(R.layout.fragment_vote, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoteBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after an early exit it holds the ID of the view that could not be
    // found.
    int id;
    // Any failed check breaks out of this labeled block to the error path. Construction happens
    // only when all checks pass.
    missingId: {
      id = R.id.dividerView;
      // findChildViewById searches the descendants of rootView only. It yields null when the ID is
      // absent or rootView is not a ViewGroup.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.etComment;
      // The lookup result is cast to the declared local type on assignment. A view with this ID of
      // an incompatible class throws ClassCastException here instead of breaking to the error
      // path.
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.fbTipAmount;
      FlexboxLayout fbTipAmount = ViewBindings.findChildViewById(rootView, id);
      if (fbTipAmount == null) {
        break missingId;
      }

      id = R.id.flexLayoutTag;
      FlexboxLayout flexLayoutTag = ViewBindings.findChildViewById(rootView, id);
      if (flexLayoutTag == null) {
        break missingId;
      }

      id = R.id.ivRatingEmotion;
      ImageView ivRatingEmotion = ViewBindings.findChildViewById(rootView, id);
      if (ivRatingEmotion == null) {
        break missingId;
      }

      id = R.id.ivSeerPhoto;
      ImageView ivSeerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivSeerPhoto == null) {
        break missingId;
      }

      id = R.id.ivSeerPhotoFrame;
      ImageView ivSeerPhotoFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivSeerPhotoFrame == null) {
        break missingId;
      }

      id = R.id.layoutSeerInfo;
      ConstraintLayout layoutSeerInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeerInfo == null) {
        break missingId;
      }

      id = R.id.layoutTag;
      ConstraintLayout layoutTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutTag == null) {
        break missingId;
      }

      id = R.id.layoutTip;
      ConstraintLayout layoutTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reviewButton;
      AppCompatButton reviewButton = ViewBindings.findChildViewById(rootView, id);
      if (reviewButton == null) {
        break missingId;
      }

      id = R.id.seerReviewRatingBar;
      // The rating bar must be an AppCompatRatingBar or a subclass of it, or the assignment throws
      // ClassCastException.
      AppCompatRatingBar seerReviewRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (seerReviewRatingBar == null) {
        break missingId;
      }

      id = R.id.tvRatingTitle;
      TextView tvRatingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingTitle == null) {
        break missingId;
      }

      id = R.id.tvSeerDisplayName;
      TextView tvSeerDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (tvSeerDisplayName == null) {
        break missingId;
      }

      id = R.id.tvTagTitle;
      TextView tvTagTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTagTitle == null) {
        break missingId;
      }

      id = R.id.tvTipTitle;
      TextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind receives a root that is not a NestedScrollView.
      return new FragmentVoteBinding((NestedScrollView) rootView, dividerView, etComment,
          fbTipAmount, flexLayoutTag, ivRatingEmotion, ivSeerPhoto, ivSeerPhotoFrame,
          layoutSeerInfo, layoutTag, layoutTip, progressBar, reviewButton, seerReviewRatingBar,
          tvRatingTitle, tvSeerDisplayName, tvTagTitle, tvTipTitle);
    }
    // Reports the full resource name, for example "Missing required view with ID:
    // com.ixnorix.ixnorix:id/reviewButton". Because checks stop at the first failure, any later
    // missing views go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
