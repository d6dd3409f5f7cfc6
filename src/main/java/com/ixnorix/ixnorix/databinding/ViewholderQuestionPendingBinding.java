/*
 * Binds the viewholder_question_pending layout to typed fields for its eleven required views and
 * its ConstraintLayout root. A caller inflates through either inflate overload, or passes an
 * existing root straight to bind. bind finds each view by id in a fixed order and reaches the
 * private constructor only when all of them are present. Some ids use underscores while their
 * fields use camel case, so each lookup pairs a field with its own R.id constant. getRoot returns
 * the root that the caller places in a list or hierarchy.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class ViewholderQuestionPendingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allQuestionButton;

  @NonNull
  public final LinearLayout boxSpecialOccasionTitle;

  @NonNull
  public final ImageView ivReceiverPhoto;

  /**
   * Declared as a ConstraintLayout, so bind needs the view with this id to be a ConstraintLayout
   * or a subclass.
   */
  @NonNull
  public final ConstraintLayout ivSpecialOccasionBg;

  @NonNull
  public final ImageView ivSpecialOccasionIcon;

  @NonNull
  public final LinearLayout masterLayout;

  /**
   * An AppCompatButton, while allQuestionButton is a plain TextView; each view must match its
   * declared class for bind to succeed.
   */
  @NonNull
  public final AppCompatButton newQuestionButton;

  @NonNull
  public final LinearLayout seerInfoLayout;

  @NonNull
  public final TextView tvReceiverName;

  @NonNull
  public final TextView tvRemainingQuestion;

  @NonNull
  public final TextView tvSpecialOccasionTitle;

  /**
   * Private; bind is the only caller, and it passes views that have already been checked for null.
   */
  private ViewholderQuestionPendingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allQuestionButton, @NonNull LinearLayout boxSpecialOccasionTitle,
      @NonNull ImageView ivReceiverPhoto, @NonNull ConstraintLayout ivSpecialOccasionBg,
      @NonNull ImageView ivSpecialOccasionIcon, @NonNull LinearLayout masterLayout,
      @NonNull AppCompatButton newQuestionButton, @NonNull LinearLayout seerInfoLayout,
      @NonNull TextView tvReceiverName, @NonNull TextView tvRemainingQuestion,
      @NonNull TextView tvSpecialOccasionTitle) {
    this.rootView = rootView;
    this.allQuestionButton = allQuestionButton;
    this.boxSpecialOccasionTitle = boxSpecialOccasionTitle;
    this.ivReceiverPhoto = ivReceiverPhoto;
    this.ivSpecialOccasionBg = ivSpecialOccasionBg;
    this.ivSpecialOccasionIcon = ivSpecialOccasionIcon;
    this.masterLayout = masterLayout;
    this.newQuestionButton = newQuestionButton;
    this.seerInfoLayout = seerInfoLayout;
    this.tvReceiverName = tvReceiverName;
    this.tvRemainingQuestion = tvRemainingQuestion;
    this.tvSpecialOccasionTitle = tvSpecialOccasionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attaching off, so the caller adds getRoot to a parent later
   * if needed.
   */
  @NonNull
  public static ViewholderQuestionPendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderQuestionPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false gives the root LayoutParams for that parent
    // without adding it. The add happens below only on request, and a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.viewholder_question_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go from allQuestionButton to tvSpecialOccasionTitle; the first view not found stops
   * the search, and only its id reaches the exception.
   */
  @NonNull
  public static ViewholderQuestionPendingBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.allQuestionButton;
      TextView allQuestionButton = ViewBindings.findChildViewById(rootView, id);
      if (allQuestionButton == null) {
        break missingId;
      }

      // The id constant keeps the underscore spelling while the field is boxSpecialOccasionTitle,
      // so the two names differ here.
      id = R.id.box_special_occasion_title;
      LinearLayout boxSpecialOccasionTitle = ViewBindings.findChildViewById(rootView, id);
      if (boxSpecialOccasionTitle == null) {
        break missingId;
      }

      id = R.id.ivReceiverPhoto;
      ImageView ivReceiverPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiverPhoto == null) {
        break missingId;
      }

      id = R.id.ivSpecialOccasionBg;
      // The generic lookup casts to ConstraintLayout, so a view of another class under this id
      // throws ClassCastException instead of reaching the missing-view report.
      ConstraintLayout ivSpecialOccasionBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecialOccasionBg == null) {
        break missingId;
      }

      id = R.id.ivSpecialOccasionIcon;
      ImageView ivSpecialOccasionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecialOccasionIcon == null) {
        break missingId;
      }

      id = R.id.masterLayout;
      LinearLayout masterLayout = ViewBindings.findChildViewById(rootView, id);
      if (masterLayout == null) {
        break missingId;
      }

      id = R.id.newQuestionButton;
      AppCompatButton newQuestionButton = ViewBindings.findChildViewById(rootView, id);
      if (newQuestionButton == null) {
        break missingId;
      }

      id = R.id.seerInfoLayout;
      LinearLayout seerInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (seerInfoLayout == null) {
        break missingId;
      }

      id = R.id.tvReceiverName;
      TextView tvReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverName == null) {
        break missingId;
      }

      id = R.id.tvRemainingQuestion;
      TextView tvRemainingQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingQuestion == null) {
        break missingId;
      }

      id = R.id.tv_special_occasion_title;
      TextView tvSpecialOccasionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialOccasionTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root itself must be a ConstraintLayout
      // for this cast.
      return new ViewholderQuestionPendingBinding((ConstraintLayout) rootView, allQuestionButton,
          boxSpecialOccasionTitle, ivReceiverPhoto, ivSpecialOccasionBg, ivSpecialOccasionIcon,
          masterLayout, newQuestionButton, seerInfoLayout, tvReceiverName, tvRemainingQuestion,
          tvSpecialOccasionTitle);
    }
    // Gives "package:id/entry", e.g. "com.ixnorix.ixnorix:id/tv_special_occasion_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
