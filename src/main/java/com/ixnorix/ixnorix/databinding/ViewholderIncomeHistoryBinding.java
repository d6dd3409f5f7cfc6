/*
 * Binds the viewholder_income_history layout to seventeen typed child views under a LinearLayout
 * root. Both inflate overloads create the tree and delegate to bind, which finds each child by id
 * in declaration order and stops at the first one that is absent. Only when every lookup succeeds
 * are the views passed to the private constructor. bind accepts any root inflated from this
 * layout, for example one recycled by a list adapter.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class ViewholderIncomeHistoryBinding implements ViewBinding {
  /**
   * Set from a cast of the root in bind, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout boxDisplayName;

  @NonNull
  public final ConstraintLayout boxIncomeInfo;

  @NonNull
  public final LinearLayout boxInfo;

  @NonNull
  public final ImageView ivIncomeHistorySpecialOccasionIcon;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivMemberPhoto;

  @NonNull
  public final ImageView ivServiceType;

  /**
   * The view with this id must be a ConstraintLayout; the assignment in bind casts it, and another
   * view class there throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout ivSpecialOccasionBg;

  @NonNull
  public final LinearLayout layoutIncomeHistorySpecialOccasion;

  @NonNull
  public final LinearLayout layoutIncomeHistoryViewHolderContent;

  @NonNull
  public final TextView tvCloseDate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDuration;

  /**
   * Found under the snake_case id tv_income_history_special_occasion_title, not an id spelled like
   * this field.
   */
  @NonNull
  public final TextView tvIncomeHistorySpecialOccasionTitle;

  @NonNull
  public final TextView tvMemberDisplayName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvQuestion;

  private ViewholderIncomeHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout boxDisplayName, @NonNull ConstraintLayout boxIncomeInfo,
      @NonNull LinearLayout boxInfo, @NonNull ImageView ivIncomeHistorySpecialOccasionIcon,
      @NonNull ImageView ivInfo, @NonNull ImageView ivMemberPhoto, @NonNull ImageView ivServiceType,
      @NonNull ConstraintLayout ivSpecialOccasionBg,
      @NonNull LinearLayout layoutIncomeHistorySpecialOccasion,
      @NonNull LinearLayout layoutIncomeHistoryViewHolderContent, @NonNull TextView tvCloseDate,
      @NonNull TextView tvDesc, @NonNull TextView tvDuration,
      @NonNull TextView tvIncomeHistorySpecialOccasionTitle,
      @NonNull TextView tvMemberDisplayName, @NonNull TextView tvPrice,
      @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.boxDisplayName = boxDisplayName;
    this.boxIncomeInfo = boxIncomeInfo;
    this.boxInfo = boxInfo;
    this.ivIncomeHistorySpecialOccasionIcon = ivIncomeHistorySpecialOccasionIcon;
    this.ivInfo = ivInfo;
    this.ivMemberPhoto = ivMemberPhoto;
    this.ivServiceType = ivServiceType;
    this.ivSpecialOccasionBg = ivSpecialOccasionBg;
    this.layoutIncomeHistorySpecialOccasion = layoutIncomeHistorySpecialOccasion;
    this.layoutIncomeHistoryViewHolderContent = layoutIncomeHistoryViewHolderContent;
    this.tvCloseDate = tvCloseDate;
    this.tvDesc = tvDesc;
    this.tvDuration = tvDuration;
    this.tvIncomeHistorySpecialOccasionTitle = tvIncomeHistorySpecialOccasionTitle;
    this.tvMemberDisplayName = tvMemberDisplayName;
    this.tvPrice = tvPrice;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderIncomeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderIncomeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so when attachToParent is true the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.viewholder_income_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderIncomeHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The assignment to id comes before each lookup, so a break carries the id of the first
    // missing view. For example, with ivInfo and tvPrice both absent, the search stops at ivInfo,
    // skips the eleven lookups after it, and the error names ivInfo.
    missingId: {
      id = R.id.boxDisplayName;
      ConstraintLayout boxDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (boxDisplayName == null) {
        break missingId;
      }

      id = R.id.boxIncomeInfo;
      ConstraintLayout boxIncomeInfo = ViewBindings.findChildViewById(rootView, id);
      if (boxIncomeInfo == null) {
        break missingId;
      }

      id = R.id.boxInfo;
      LinearLayout boxInfo = ViewBindings.findChildViewById(rootView, id);
      if (boxInfo == null) {
        break missingId;
      }

      id = R.id.ivIncomeHistorySpecialOccasionIcon;
      ImageView ivIncomeHistorySpecialOccasionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIncomeHistorySpecialOccasionIcon == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ivMemberPhoto;
      ImageView ivMemberPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberPhoto == null) {
        break missingId;
      }

      id = R.id.ivServiceType;
      ImageView ivServiceType = ViewBindings.findChildViewById(rootView, id);
      if (ivServiceType == null) {
        break missingId;
      }

      id = R.id.ivSpecialOccasionBg;
      // Assigning to ConstraintLayout casts the found view, so a different view class fails here
      // with ClassCastException instead of the missing-view error.
      ConstraintLayout ivSpecialOccasionBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecialOccasionBg == null) {
        break missingId;
      }

      id = R.id.layoutIncomeHistorySpecialOccasion;
      LinearLayout layoutIncomeHistorySpecialOccasion = ViewBindings.findChildViewById(rootView, id);
      if (layoutIncomeHistorySpecialOccasion == null) {
        break missingId;
      }

      id = R.id.layoutIncomeHistoryViewHolderContent;
      LinearLayout layoutIncomeHistoryViewHolderContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutIncomeHistoryViewHolderContent == null) {
        break missingId;
      }

      id = R.id.tvCloseDate;
      TextView tvCloseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseDate == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // One of the snake_case ids in this layout; it must match the XML exactly, or bind stops
      // here.
      id = R.id.tv_income_history_special_occasion_title;
      TextView tvIncomeHistorySpecialOccasionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeHistorySpecialOccasionTitle == null) {
        break missingId;
      }

      id = R.id.tvMemberDisplayName;
      TextView tvMemberDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberDisplayName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // All seventeen children were found. The root is cast to LinearLayout only now, so a wrong
      // top element surfaces after every child lookup has passed.
      return new ViewholderIncomeHistoryBinding((LinearLayout) rootView, boxDisplayName,
          boxIncomeInfo, boxInfo, ivIncomeHistorySpecialOccasionIcon, ivInfo, ivMemberPhoto,
          ivServiceType, ivSpecialOccasionBg, layoutIncomeHistorySpecialOccasion,
          layoutIncomeHistoryViewHolderContent, tvCloseDate, tvDesc, tvDuration,
          tvIncomeHistorySpecialOccasionTitle, tvMemberDisplayName, tvPrice, tvQuestion);
    }
    // Runs only after a break; getResourceName gives the full name of the id that failed, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
