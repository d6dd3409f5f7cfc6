/*
 * Binds the activity_share_referral_code layout to 25 typed view fields plus its ConstraintLayout
 * root. The inflate overloads build the tree and pass its root to bind. bind looks up every view
 * by id under that root, in the alphabetical order of the fields, and calls the private
 * constructor only once all of them are found. Code that shows the screen reads the public final
 * fields and displays getRoot(), and the binding keeps the views of that one tree for its whole
 * life.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;
import com.ixnorix.ixnorix.util.BottomCropImageView;

public final class ActivityShareReferralCodeBinding implements ViewBinding {
  /**
   * This field is exposed only through getRoot. bind casts its argument to ConstraintLayout, so
   * the layout's outermost element must be that class or a subclass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coinBagImageView;

  @NonNull
  public final ImageView coinBagImageViewBottomSpace;

  @NonNull
  public final ImageView copyTextImageView;

  /**
   * Declared as the androidx CardView, so the element at this id must be that class or a subclass
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final CardView cvReferralContainer;

  /**
   * Typed as plain View, so the lookup under this id accepts any view class the layout places
   * there.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView instructionTitleTextView;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivInstructionStep1;

  @NonNull
  public final ImageView ivInstructionStep2;

  @NonNull
  public final ImageView ivInstructionStep3;

  /**
   * Declared as the androidx NestedScrollView; a platform ScrollView at this id would be found by
   * the lookup but would fail the cast in bind.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView receivingCoinTextView;

  @NonNull
  public final TextView referralCodeTextView;

  /**
   * Uses the project's own image view class, so an ordinary ImageView at this id would not satisfy
   * the assignment in bind.
   */
  @NonNull
  public final BottomCropImageView referralPageBackground;

  @NonNull
  public final TextView shareCodeTextView;

  @NonNull
  public final TextView titleInfoTextView;

  @NonNull
  public final TextView tvInstructionStep1;

  @NonNull
  public final TextView tvInstructionStep2;

  @NonNull
  public final TextView tvInstructionStep3;

  @NonNull
  public final TextView tvReferralDesc;

  @NonNull
  public final TextView tvReferralRuleDesc;

  @NonNull
  public final TextView tvReferralRuleTitle;

  @NonNull
  public final TextView tvReferralTitle;

  @NonNull
  public final TextView withdrawnInfoTextView;

  @NonNull
  public final TextView withdrawnTextView;

  /**
   * The constructor is private, so instances come only from bind, which passes views it has
   * already checked for null; the constructor stores them without further checks.
   */
  private ActivityShareReferralCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coinBagImageView, @NonNull ImageView coinBagImageViewBottomSpace,
      @NonNull ImageView copyTextImageView, @NonNull CardView cvReferralContainer,
      @NonNull View dividerView, @NonNull TextView instructionTitleTextView,
      @NonNull ImageView ivCoin, @NonNull ImageView ivInstructionStep1,
      @NonNull ImageView ivInstructionStep2, @NonNull ImageView ivInstructionStep3,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView receivingCoinTextView,
      @NonNull TextView referralCodeTextView, @NonNull BottomCropImageView referralPageBackground,
      @NonNull TextView shareCodeTextView, @NonNull TextView titleInfoTextView,
      @NonNull TextView tvInstructionStep1, @NonNull TextView tvInstructionStep2,
      @NonNull TextView tvInstructionStep3, @NonNull TextView tvReferralDesc,
      @NonNull TextView tvReferralRuleDesc, @NonNull TextView tvReferralRuleTitle,
      @NonNull TextView tvReferralTitle, @NonNull TextView withdrawnInfoTextView,
      @NonNull TextView withdrawnTextView) {
    this.rootView = rootView;
    this.coinBagImageView = coinBagImageView;
    this.coinBagImageViewBottomSpace = coinBagImageViewBottomSpace;
    this.copyTextImageView = copyTextImageView;
    this.cvReferralContainer = cvReferralContainer;
    this.dividerView = dividerView;
    this.instructionTitleTextView = instructionTitleTextView;
    this.ivCoin = ivCoin;
    this.ivInstructionStep1 = ivInstructionStep1;
    this.ivInstructionStep2 = ivInstructionStep2;
    this.ivInstructionStep3 = ivInstructionStep3;
    this.nestedScrollView = nestedScrollView;
    this.receivingCoinTextView = receivingCoinTextView;
    this.referralCodeTextView = referralCodeTextView;
    this.referralPageBackground = referralPageBackground;
    this.shareCodeTextView = shareCodeTextView;
    this.titleInfoTextView = titleInfoTextView;
    this.tvInstructionStep1 = tvInstructionStep1;
    this.tvInstructionStep2 = tvInstructionStep2;
    this.tvInstructionStep3 = tvInstructionStep3;
    this.tvReferralDesc = tvReferralDesc;
    this.tvReferralRuleDesc = tvReferralRuleDesc;
    this.tvReferralRuleTitle = tvReferralRuleTitle;
    this.tvReferralTitle = tvReferralTitle;
    this.withdrawnInfoTextView = withdrawnInfoTextView;
    this.withdrawnTextView = withdrawnTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that was given to bind. Its type is narrower than the View
    // the ViewBinding contract requires, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityShareReferralCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareReferralCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters suited to the parent.
    // Attachment happens on the next line, and only when attachToParent is set.
    View root = inflater.inflate(R.layout.activity_share_referral_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a freshly inflated tree goes through the same checks as a
    // view passed to bind directly.
    return bind(root);
  }

  @NonNull
  public static ActivityShareReferralCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Each of the 25 lookups sets id before it searches, so the check that fails first leaves its
    // own id for the message. The checks follow alphabetical field order, so a layout missing both
    // ivCoin and withdrawnTextView reports ivCoin.
    missingId: {
      id = R.id.coinBagImageView;
      // findChildViewById searches the root's descendants at any depth but not the root itself,
      // and returns null for every id when rootView is not a ViewGroup. Its result is generic, so
      // the cast happens at the assignment: a view of the wrong class throws ClassCastException
      // here instead of the missing-view error.
      ImageView coinBagImageView = ViewBindings.findChildViewById(rootView, id);
      if (coinBagImageView == null) {
        break missingId;
      }

      id = R.id.coinBagImageViewBottomSpace;
      ImageView coinBagImageViewBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (coinBagImageViewBottomSpace == null) {
        break missingId;
      }

      id = R.id.copyTextImageView;
      ImageView copyTextImageView = ViewBindings.findChildViewById(rootView, id);
      if (copyTextImageView == null) {
        break missingId;
      }

      id = R.id.cvReferralContainer;
      CardView cvReferralContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvReferralContainer == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.instructionTitleTextView;
      TextView instructionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (instructionTitleTextView == null) {
        break missingId;
      }

      id = R.id.ivCoin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.ivInstructionStep1;
      ImageView ivInstructionStep1 = ViewBindings.findChildViewById(rootView, id);
      if (ivInstructionStep1 == null) {
        break missingId;
      }

      id = R.id.ivInstructionStep2;
      ImageView ivInstructionStep2 = ViewBindings.findChildViewById(rootView, id);
      if (ivInstructionStep2 == null) {
        break missingId;
      }

      id = R.id.ivInstructionStep3;
      ImageView ivInstructionStep3 = ViewBindings.findChildViewById(rootView, id);
      if (ivInstructionStep3 == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.receivingCoinTextView;
      TextView receivingCoinTextView = ViewBindings.findChildViewById(rootView, id);
      if (receivingCoinTextView == null) {
        break missingId;
      }

      id = R.id.referralCodeTextView;
      TextView referralCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeTextView == null) {
        break missingId;
      }

      id = R.id.referralPageBackground;
      BottomCropImageView referralPageBackground = ViewBindings.findChildViewById(rootView, id);
      if (referralPageBackground == null) {
        break missingId;
      }

      id = R.id.shareCodeTextView;
      TextView shareCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (shareCodeTextView == null) {
        break missingId;
      }

      id = R.id.titleInfoTextView;
      TextView titleInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleInfoTextView == null) {
        break missingId;
      }

      id = R.id.tvInstructionStep1;
      TextView tvInstructionStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionStep1 == null) {
        break missingId;
      }

      id = R.id.tvInstructionStep2;
      TextView tvInstructionStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionStep2 == null) {
        break missingId;
      }

      id = R.id.tvInstructionStep3;
      TextView tvInstructionStep3 = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionStep3 == null) {
        break missingId;
      }

      id = R.id.tvReferralDesc;
      TextView tvReferralDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralDesc == null) {
        break missingId;
      }

      id = R.id.tvReferralRuleDesc;
      TextView tvReferralRuleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralRuleDesc == null) {
        break missingId;
      }

      id = R.id.tvReferralRuleTitle;
      TextView tvReferralRuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralRuleTitle == null) {
        break missingId;
      }

      id = R.id.tvReferralTitle;
      TextView tvReferralTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralTitle == null) {
        break missingId;
      }

      id = R.id.withdrawnInfoTextView;
      TextView withdrawnInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawnInfoTextView == null) {
        break missingId;
      }

      id = R.id.withdrawnTextView;
      TextView withdrawnTextView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawnTextView == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The arguments must keep the constructor's
      // parameter order, because many adjacent parameters share a type and a swap would still
      // compile.
      return new ActivityShareReferralCodeBinding((ConstraintLayout) rootView, coinBagImageView,
          coinBagImageViewBottomSpace, copyTextImageView, cvReferralContainer, dividerView,
          instructionTitleTextView, ivCoin, ivInstructionStep1, ivInstructionStep2,
          ivInstructionStep3, nestedScrollView, receivingCoinTextView, referralCodeTextView,
          referralPageBackground, shareCodeTextView, titleInfoTextView, tvInstructionStep1,
          tvInstructionStep2, tvInstructionStep3, tvReferralDesc, tvReferralRuleDesc,
          tvReferralRuleTitle, tvReferralTitle, withdrawnInfoTextView, withdrawnTextView);
    }
    // getResourceName yields a string of the form package:type/entry, so a missing ivCoin gives a
    // message ending in id/ivCoin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
