/*
 * Binds the viewholder_history_question layout to seventeen typed fields plus its ConstraintLayout
 * root. inflate creates the tree, optionally adds it to a parent, and always ends in bind. bind
 * requires every listed id to be present with a compatible view type, and builds the object only
 * after all of them are found. Callers read the public final fields to fill the row, and getRoot
 * returns the top view to hand to a list or container.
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
import com.ixnorix.ixnorix.util.customview.UnreadTextView;

public final class ViewholderHistoryQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout boxSpecialOccasionTitle;

  @NonNull
  public final LinearLayout boxVoteSeer;

  @NonNull
  public final ImageView ivQuestionTypeIcon;

  @NonNull
  public final ImageView ivReceiverPhoto;

  @NonNull
  public final ConstraintLayout ivSpecialOccasionBg;

  @NonNull
  public final ImageView ivSpecialOccasionIcon;

  @NonNull
  public final ImageView ivVoteSeer;

  @NonNull
  public final LinearLayout masterLayout;

  @NonNull
  public final TextView tvCreateDate;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvLastMessage;

  @NonNull
  public final TextView tvLastMessageDate;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvReceiverName;

  @NonNull
  public final TextView tvSpecialOccasionTitle;

  @NonNull
  public final UnreadTextView tvUnreadCount;

  @NonNull
  public final TextView tvVoteSeer;

  private ViewholderHistoryQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout boxSpecialOccasionTitle, @NonNull LinearLayout boxVoteSeer,
      @NonNull ImageView ivQuestionTypeIcon, @NonNull ImageView ivReceiverPhoto,
      @NonNull ConstraintLayout ivSpecialOccasionBg, @NonNull ImageView ivSpecialOccasionIcon,
      @NonNull ImageView ivVoteSeer, @NonNull LinearLayout masterLayout,
      @NonNull TextView tvCreateDate, @NonNull TextView tvDuration, @NonNull TextView tvLastMessage,
      @NonNull TextView tvLastMessageDate, @NonNull TextView tvQuestion,
      @NonNull TextView tvReceiverName, @NonNull TextView tvSpecialOccasionTitle,
      @NonNull UnreadTextView tvUnreadCount, @NonNull TextView tvVoteSeer) {
    this.rootView = rootView;
    this.boxSpecialOccasionTitle = boxSpecialOccasionTitle;
    this.boxVoteSeer = boxVoteSeer;
    this.ivQuestionTypeIcon = ivQuestionTypeIcon;
    this.ivReceiverPhoto = ivReceiverPhoto;
    this.ivSpecialOccasionBg = ivSpecialOccasionBg;
    this.ivSpecialOccasionIcon = ivSpecialOccasionIcon;
    this.ivVoteSeer = ivVoteSeer;
    this.masterLayout = masterLayout;
    this.tvCreateDate = tvCreateDate;
    this.tvDuration = tvDuration;
    this.tvLastMessage = tvLastMessage;
    this.tvLastMessageDate = tvLastMessageDate;
    this.tvQuestion = tvQuestion;
    this.tvReceiverName = tvReceiverName;
    this.tvSpecialOccasionTitle = tvSpecialOccasionTitle;
    this.tvUnreadCount = tvUnreadCount;
    this.tvVoteSeer = tvVoteSeer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderHistoryQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderHistoryQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed on to the inflater; the parent only supplies layout params.
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.viewholder_history_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderHistoryQuestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Views are checked in the order below, and the first one missing ends the search. For
    // example, if both ivVoteSeer and tvDuration are absent, the break at ivVoteSeer fires first,
    // tvDuration is never looked up, and only ivVoteSeer appears in the error.
    missingId: {
      id = R.id.box_special_occasion_title;
      ConstraintLayout boxSpecialOccasionTitle = ViewBindings.findChildViewById(rootView, id);
      if (boxSpecialOccasionTitle == null) {
        break missingId;
      }

      id = R.id.boxVoteSeer;
      LinearLayout boxVoteSeer = ViewBindings.findChildViewById(rootView, id);
      if (boxVoteSeer == null) {
        break missingId;
      }

      id = R.id.ivQuestionTypeIcon;
      ImageView ivQuestionTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionTypeIcon == null) {
        break missingId;
      }

      id = R.id.ivReceiverPhoto;
      ImageView ivReceiverPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiverPhoto == null) {
        break missingId;
      }

      id = R.id.ivSpecialOccasionBg;
      ConstraintLayout ivSpecialOccasionBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecialOccasionBg == null) {
        break missingId;
      }

      id = R.id.ivSpecialOccasionIcon;
      ImageView ivSpecialOccasionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecialOccasionIcon == null) {
        break missingId;
      }

      id = R.id.ivVoteSeer;
      ImageView ivVoteSeer = ViewBindings.findChildViewById(rootView, id);
      if (ivVoteSeer == null) {
        break missingId;
      }

      id = R.id.masterLayout;
      LinearLayout masterLayout = ViewBindings.findChildViewById(rootView, id);
      if (masterLayout == null) {
        break missingId;
      }

      id = R.id.tvCreateDate;
      TextView tvCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateDate == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvLastMessage;
      TextView tvLastMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLastMessage == null) {
        break missingId;
      }

      id = R.id.tvLastMessageDate;
      TextView tvLastMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLastMessageDate == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvReceiverName;
      TextView tvReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverName == null) {
        break missingId;
      }

      // Second snake_case id in this layout; renaming it in the XML without changing this lookup
      // makes bind fail here.
      id = R.id.tv_special_occasion_title;
      TextView tvSpecialOccasionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialOccasionTitle == null) {
        break missingId;
      }

      id = R.id.tvUnreadCount;
      // Assigning to UnreadTextView inserts a cast, so a view of the wrong class fails here with
      // ClassCastException instead of taking the missing-view path.
      UnreadTextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }

      id = R.id.tvVoteSeer;
      TextView tvVoteSeer = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteSeer == null) {
        break missingId;
      }

      // The root is cast only after all seventeen children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException here instead of reaching the missing-view
      // message.
      return new ViewholderHistoryQuestionBinding((ConstraintLayout) rootView,
          boxSpecialOccasionTitle, boxVoteSeer, ivQuestionTypeIcon, ivReceiverPhoto,
          ivSpecialOccasionBg, ivSpecialOccasionIcon, ivVoteSeer, masterLayout, tvCreateDate,
          tvDuration, tvLastMessage, tvLastMessageDate, tvQuestion, tvReceiverName,
          tvSpecialOccasionTitle, tvUnreadCount, tvVoteSeer);
    }
    // Runs only after a break. id still holds the failed lookup, which getResourceName turns into
    // a readable resource name for the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
