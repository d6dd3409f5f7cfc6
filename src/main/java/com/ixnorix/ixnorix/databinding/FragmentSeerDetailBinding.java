/*
 * Binds the fragment_seer_detail layout to typed, non-null references so callers can reach its
 * views without their own findViewById calls. Callers get an instance from one of the inflate
 * overloads, which first inflate the layout, or from bind when they already hold an inflated root.
 * Both paths end in bind. bind looks up each required id in a fixed order under the root. On the
 * first id it cannot find, it leaves a labeled block and throws a NullPointerException naming that
 * id. Only when every lookup succeeds does it call the private constructor, which stores the views
 * in public final fields that stay fixed for the binding's life.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;
import com.google.android.flexbox.FlexboxLayout;

public final class FragmentSeerDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts whatever root it receives to
   * LinearLayout, so the layout's top-level element has to be one, or bind fails with a
   * ClassCastException after all lookups have passed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and assigned exactly once in the constructor, so callers can read
   * these views directly, with no null checks, for as long as they keep this binding; the field
   * holds the same view object that bind found in the tree.
   */
  @NonNull
  public final LinearLayout boxEvent;

  /**
   * A FrameLayout, while flexSkills below is a FlexboxLayout; bind looks each one up by id under
   * the root, so nesting one inside the other in the layout changes nothing here as long as both
   * ids stay in the tree with these types.
   */
  @NonNull
  public final FrameLayout boxFlexSkilss;

  @NonNull
  public final ConstraintLayout boxLastOnline;

  @NonNull
  public final LinearLayout boxOnlineSchedule;

  @NonNull
  public final LinearLayout boxRate;

  @NonNull
  public final ConstraintLayout boxReplyAvg;

  @NonNull
  public final LinearLayout boxReview;

  @NonNull
  public final LinearLayout buttonFavorite;

  @NonNull
  public final LinearLayout buttonNotification;

  @NonNull
  public final LinearLayout buttonShare;

  /**
   * The four cl fields share the ConstraintLayout type, so the compiler cannot catch two of them
   * swapped in the positional constructor call at the end of bind; a swap would compile and
   * silently hand callers the wrong view.
   */
  @NonNull
  public final ConstraintLayout clCommentFilterAll;

  @NonNull
  public final ConstraintLayout clCommentFilterOrder;

  @NonNull
  public final ConstraintLayout clCommentFilterRating;

  @NonNull
  public final ConstraintLayout clCommentFilterType;

  /**
   * Only located by this class; nothing here sets an adapter or layout manager, so the caller has
   * to attach both before the list shows anything.
   */
  @NonNull
  public final RecyclerView commentRecyclerView;

  /**
   * Unlike the other fields, this holds a nested binding built from the divider's view by
   * ItemDividerBinding.bind rather than the view itself, so the divider's own children are reached
   * through this object, not through fields of this class.
   */
  @NonNull
  public final ItemDividerBinding dividerOnlineSchedule;

  @NonNull
  public final FlexboxLayout flexSkills;

  @NonNull
  public final ImageView ivAvgReply;

  @NonNull
  public final ImageView ivFilterByRating;

  @NonNull
  public final ImageView ivFilterByRatingDropdown;

  @NonNull
  public final ImageView ivFilterByTypeDropdown;

  @NonNull
  public final ImageView ivOrderCommentBy;

  @NonNull
  public final ImageView ivSeerTotalSpecialOccasion;

  @NonNull
  public final ImageView ivSeerTotalTrial;

  @NonNull
  public final LinearLayout layoutReviewFilter;

  @NonNull
  public final LinearLayout layoutSeerTotalSpecialOccasion;

  @NonNull
  public final LinearLayout layoutSeerTotalTrial;

  /**
   * The numbered families progressVote, ratingBar and tvTotalVote, 1 to 5, are each looked up by
   * their own id; nothing in this class links, say, progressVote3 to ratingBar3 or tvTotalVote3,
   * so any caller that treats them as rows must pair them by suffix itself.
   */
  @NonNull
  public final ProgressBar progressVote1;

  @NonNull
  public final ProgressBar progressVote2;

  @NonNull
  public final ProgressBar progressVote3;

  @NonNull
  public final ProgressBar progressVote4;

  @NonNull
  public final ProgressBar progressVote5;

  /**
   * Declared as AppCompatRatingBar, so the view under each of these ids must be that class or a
   * subclass; any other type makes the generic lookup in bind throw a ClassCastException instead
   * of the missing-view message.
   */
  @NonNull
  public final AppCompatRatingBar ratingBar1;

  @NonNull
  public final AppCompatRatingBar ratingBar2;

  @NonNull
  public final AppCompatRatingBar ratingBar3;

  @NonNull
  public final AppCompatRatingBar ratingBar4;

  @NonNull
  public final AppCompatRatingBar ratingBar5;

  @NonNull
  public final ImageView seerFavoriteVector;

  @NonNull
  public final ImageView seerOnlineNotiVector;

  @NonNull
  public final ImageView seerShareVector;

  /**
   * The TextView fields are only located; this class never writes text to them, so they show
   * whatever the layout declares until a caller sets their content.
   */
  @NonNull
  public final TextView tvAllCommentCount;

  @NonNull
  public final TextView tvAllCommentTitle;

  @NonNull
  public final TextView tvAvgReplyTime;

  /**
   * Required like every other view here, so the id must exist in the layout even if the caller
   * keeps this view hidden most of the time; removing it from the XML makes bind throw.
   */
  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvFilterByRating;

  @NonNull
  public final TextView tvFilterByRatingInfo;

  @NonNull
  public final TextView tvFilterByType;

  @NonNull
  public final TextView tvFilterByTypeInfo;

  @NonNull
  public final TextView tvLastOnlineTime;

  @NonNull
  public final TextView tvOnlineSchedule;

  @NonNull
  public final TextView tvOrderCommentBy;

  @NonNull
  public final TextView tvOrderCommentInfo;

  @NonNull
  public final TextView tvSeerDescription;

  @NonNull
  public final TextView tvSeerRate;

  @NonNull
  public final TextView tvSeerTotalLive;

  @NonNull
  public final TextView tvSeerTotalOccasionQuestion;

  @NonNull
  public final TextView tvSeerTotalQuestion;

  @NonNull
  public final TextView tvSeerTotalRate;

  @NonNull
  public final TextView tvSeerTotalTrial;

  @NonNull
  public final TextView tvTotalVote1;

  @NonNull
  public final TextView tvTotalVote2;

  @NonNull
  public final TextView tvTotalVote3;

  @NonNull
  public final TextView tvTotalVote4;

  @NonNull
  public final TextView tvTotalVote5;

  /**
   * Private and called only from bind, after every lookup has returned non-null. Parameters are
   * positional and in the same order as the fields, so adding a view means changing the field,
   * this parameter list, the lookup and the call in bind, all in matching positions.
   */
  private FragmentSeerDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout boxEvent,
      @NonNull FrameLayout boxFlexSkilss, @NonNull ConstraintLayout boxLastOnline,
      @NonNull LinearLayout boxOnlineSchedule, @NonNull LinearLayout boxRate,
      @NonNull ConstraintLayout boxReplyAvg, @NonNull LinearLayout boxReview,
      @NonNull LinearLayout buttonFavorite, @NonNull LinearLayout buttonNotification,
      @NonNull LinearLayout buttonShare, @NonNull ConstraintLayout clCommentFilterAll,
      @NonNull ConstraintLayout clCommentFilterOrder, @NonNull ConstraintLayout clCommentFilterRating,
      @NonNull ConstraintLayout clCommentFilterType, @NonNull RecyclerView commentRecyclerView,
      @NonNull ItemDividerBinding dividerOnlineSchedule, @NonNull FlexboxLayout flexSkills,
      @NonNull ImageView ivAvgReply, @NonNull ImageView ivFilterByRating,
      @NonNull ImageView ivFilterByRatingDropdown, @NonNull ImageView ivFilterByTypeDropdown,
      @NonNull ImageView ivOrderCommentBy, @NonNull ImageView ivSeerTotalSpecialOccasion,
      @NonNull ImageView ivSeerTotalTrial, @NonNull LinearLayout layoutReviewFilter,
      @NonNull LinearLayout layoutSeerTotalSpecialOccasion,
      @NonNull LinearLayout layoutSeerTotalTrial, @NonNull ProgressBar progressVote1,
      @NonNull ProgressBar progressVote2, @NonNull ProgressBar progressVote3,
      @NonNull ProgressBar progressVote4, @NonNull ProgressBar progressVote5,
      @NonNull AppCompatRatingBar ratingBar1, @NonNull AppCompatRatingBar ratingBar2,
      @NonNull AppCompatRatingBar ratingBar3, @NonNull AppCompatRatingBar ratingBar4,
      @NonNull AppCompatRatingBar ratingBar5, @NonNull ImageView seerFavoriteVector,
      @NonNull ImageView seerOnlineNotiVector, @NonNull ImageView seerShareVector,
      @NonNull TextView tvAllCommentCount, @NonNull TextView tvAllCommentTitle,
      @NonNull TextView tvAvgReplyTime, @NonNull TextView tvEmpty,
      @NonNull TextView tvFilterByRating, @NonNull TextView tvFilterByRatingInfo,
      @NonNull TextView tvFilterByType, @NonNull TextView tvFilterByTypeInfo,
      @NonNull TextView tvLastOnlineTime, @NonNull TextView tvOnlineSchedule,
      @NonNull TextView tvOrderCommentBy, @NonNull TextView tvOrderCommentInfo,
      @NonNull TextView tvSeerDescription, @NonNull TextView tvSeerRate,
      @NonNull TextView tvSeerTotalLive, @NonNull TextView tvSeerTotalOccasionQuestion,
      @NonNull TextView tvSeerTotalQuestion, @NonNull TextView tvSeerTotalRate,
      @NonNull TextView tvSeerTotalTrial, @NonNull TextView tvTotalVote1,
      @NonNull TextView tvTotalVote2, @NonNull TextView tvTotalVote3,
      @NonNull TextView tvTotalVote4, @NonNull TextView tvTotalVote5) {
    // Plain assignments with no checks of their own; the @NonNull contract rests entirely on bind
    // having rejected every null before reaching the constructor.
    this.rootView = rootView;
    this.boxEvent = boxEvent;
    this.boxFlexSkilss = boxFlexSkilss;
    this.boxLastOnline = boxLastOnline;
    this.boxOnlineSchedule = boxOnlineSchedule;
    this.boxRate = boxRate;
    this.boxReplyAvg = boxReplyAvg;
    this.boxReview = boxReview;
    this.buttonFavorite = buttonFavorite;
    this.buttonNotification = buttonNotification;
    this.buttonShare = buttonShare;
    this.clCommentFilterAll = clCommentFilterAll;
    this.clCommentFilterOrder = clCommentFilterOrder;
    this.clCommentFilterRating = clCommentFilterRating;
    this.clCommentFilterType = clCommentFilterType;
    this.commentRecyclerView = commentRecyclerView;
    this.dividerOnlineSchedule = dividerOnlineSchedule;
    this.flexSkills = flexSkills;
    this.ivAvgReply = ivAvgReply;
    this.ivFilterByRating = ivFilterByRating;
    this.ivFilterByRatingDropdown = ivFilterByRatingDropdown;
    this.ivFilterByTypeDropdown = ivFilterByTypeDropdown;
    this.ivOrderCommentBy = ivOrderCommentBy;
    this.ivSeerTotalSpecialOccasion = ivSeerTotalSpecialOccasion;
    this.ivSeerTotalTrial = ivSeerTotalTrial;
    this.layoutReviewFilter = layoutReviewFilter;
    this.layoutSeerTotalSpecialOccasion = layoutSeerTotalSpecialOccasion;
    this.layoutSeerTotalTrial = layoutSeerTotalTrial;
    this.progressVote1 = progressVote1;
    this.progressVote2 = progressVote2;
    this.progressVote3 = progressVote3;
    this.progressVote4 = progressVote4;
    this.progressVote5 = progressVote5;
    this.ratingBar1 = ratingBar1;
    this.ratingBar2 = ratingBar2;
    this.ratingBar3 = ratingBar3;
    this.ratingBar4 = ratingBar4;
    this.ratingBar5 = ratingBar5;
    this.seerFavoriteVector = seerFavoriteVector;
    this.seerOnlineNotiVector = seerOnlineNotiVector;
    this.seerShareVector = seerShareVector;
    this.tvAllCommentCount = tvAllCommentCount;
    this.tvAllCommentTitle = tvAllCommentTitle;
    this.tvAvgReplyTime = tvAvgReplyTime;
    this.tvEmpty = tvEmpty;
    this.tvFilterByRating = tvFilterByRating;
    this.tvFilterByRatingInfo = tvFilterByRatingInfo;
    this.tvFilterByType = tvFilterByType;
    this.tvFilterByTypeInfo = tvFilterByTypeInfo;
    this.tvLastOnlineTime = tvLastOnlineTime;
    this.tvOnlineSchedule = tvOnlineSchedule;
    this.tvOrderCommentBy = tvOrderCommentBy;
    this.tvOrderCommentInfo = tvOrderCommentInfo;
    this.tvSeerDescription = tvSeerDescription;
    this.tvSeerRate = tvSeerRate;
    this.tvSeerTotalLive = tvSeerTotalLive;
    this.tvSeerTotalOccasionQuestion = tvSeerTotalOccasionQuestion;
    this.tvSeerTotalQuestion = tvSeerTotalQuestion;
    this.tvSeerTotalRate = tvSeerTotalRate;
    this.tvSeerTotalTrial = tvSeerTotalTrial;
    this.tvTotalVote1 = tvTotalVote1;
    this.tvTotalVote2 = tvTotalVote2;
    this.tvTotalVote3 = tvTotalVote3;
    this.tvTotalVote4 = tvTotalVote4;
    this.tvTotalVote5 = tvTotalVote5;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout through a covariant override, so
   * callers get the root's real type without a cast; it returns the same object bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching, for callers that will add the root to
   * a container themselves or hand it to a framework that does.
   */
  @NonNull
  public static FragmentSeerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build layout params for, so the
    // layout_width and layout_height of the XML root are not applied until some parent adopts the
    // view.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because the attach step
   * calls parent.addView directly with no null check of its own.
   */
  @NonNull
  public static FragmentSeerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater, even when attaching is wanted; with true, inflate
    // would return the parent instead of the layout's root, and bind would then search and cast
    // the wrong view. The parent is still passed so layout params are built for it.
    View root = inflater.inflate(R.layout.fragment_seer_detail, parent, false);
    // Adding the view here, after inflation, gives the same attached result as letting the
    // inflater attach, while keeping root pointing at the layout's own top element.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path that creates a binding runs through bind, so inflated and pre-existing roots face
    // the same required-view checks.
    return bind(root);
  }

  /**
   * Accepts a root inflated from fragment_seer_detail by any means. Lookups cover views below
   * rootView, not rootView itself, and the call either returns a complete binding or throws; it
   * never returns a partially filled one.
   */
  @NonNull
  public static FragmentSeerDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block serves as a single exit for every failed lookup: each break lands just
    // past the block's closing brace, where the exception is built, so the block's only normal
    // exit is the return at its end.
    missingId: {
      // The id is stored in the shared variable before each lookup, so that when a break fires the
      // variable still names the view that was just searched for.
      id = R.id.boxEvent;
      // findChildViewById is generic, so the result is cast to the local's declared type on
      // assignment; a view with this id but another class fails there, before the null check runs.
      LinearLayout boxEvent = ViewBindings.findChildViewById(rootView, id);
      // Lookup order decides which id gets reported: if both boxEvent and tvEmpty were absent, the
      // exception would name boxEvent, because it is checked first and the break skips every later
      // lookup.
      if (boxEvent == null) {
        break missingId;
      }

      id = R.id.boxFlexSkilss;
      FrameLayout boxFlexSkilss = ViewBindings.findChildViewById(rootView, id);
      if (boxFlexSkilss == null) {
        break missingId;
      }

      id = R.id.boxLastOnline;
      ConstraintLayout boxLastOnline = ViewBindings.findChildViewById(rootView, id);
      if (boxLastOnline == null) {
        break missingId;
      }

      id = R.id.boxOnlineSchedule;
      LinearLayout boxOnlineSchedule = ViewBindings.findChildViewById(rootView, id);
      if (boxOnlineSchedule == null) {
        break missingId;
      }

      id = R.id.boxRate;
      LinearLayout boxRate = ViewBindings.findChildViewById(rootView, id);
      if (boxRate == null) {
        break missingId;
      }

      id = R.id.boxReplyAvg;
      ConstraintLayout boxReplyAvg = ViewBindings.findChildViewById(rootView, id);
      if (boxReplyAvg == null) {
        break missingId;
      }

      id = R.id.boxReview;
      LinearLayout boxReview = ViewBindings.findChildViewById(rootView, id);
      if (boxReview == null) {
        break missingId;
      }

      id = R.id.buttonFavorite;
      LinearLayout buttonFavorite = ViewBindings.findChildViewById(rootView, id);
      if (buttonFavorite == null) {
        break missingId;
      }

      id = R.id.buttonNotification;
      LinearLayout buttonNotification = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotification == null) {
        break missingId;
      }

      id = R.id.buttonShare;
      LinearLayout buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.clCommentFilterAll;
      ConstraintLayout clCommentFilterAll = ViewBindings.findChildViewById(rootView, id);
      if (clCommentFilterAll == null) {
        break missingId;
      }

      id = R.id.clCommentFilterOrder;
      ConstraintLayout clCommentFilterOrder = ViewBindings.findChildViewById(rootView, id);
      if (clCommentFilterOrder == null) {
        break missingId;
      }

      id = R.id.clCommentFilterRating;
      ConstraintLayout clCommentFilterRating = ViewBindings.findChildViewById(rootView, id);
      if (clCommentFilterRating == null) {
        break missingId;
      }

      id = R.id.clCommentFilterType;
      ConstraintLayout clCommentFilterType = ViewBindings.findChildViewById(rootView, id);
      if (clCommentFilterType == null) {
        break missingId;
      }

      id = R.id.commentRecyclerView;
      RecyclerView commentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commentRecyclerView == null) {
        break missingId;
      }

      id = R.id.dividerOnlineSchedule;
      // Found as a plain View, since only the nested binding needs its concrete type; the null
      // check comes before wrapping, so an absent divider gets the same message as every other
      // absent view.
      View dividerOnlineSchedule = ViewBindings.findChildViewById(rootView, id);
      if (dividerOnlineSchedule == null) {
        break missingId;
      }
      // The nested bind runs only after this class has confirmed the divider exists; whatever that
      // call requires of the divider's own children is enforced there, not here.
      ItemDividerBinding binding_dividerOnlineSchedule = ItemDividerBinding.bind(dividerOnlineSchedule);

      id = R.id.flexSkills;
      // FlexboxLayout comes from the Google flexbox library; its lookup and null check work
      // exactly like those of the platform widgets around it.
      FlexboxLayout flexSkills = ViewBindings.findChildViewById(rootView, id);
      if (flexSkills == null) {
        break missingId;
      }

      id = R.id.ivAvgReply;
      ImageView ivAvgReply = ViewBindings.findChildViewById(rootView, id);
      if (ivAvgReply == null) {
        break missingId;
      }

      id = R.id.ivFilterByRating;
      ImageView ivFilterByRating = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterByRating == null) {
        break missingId;
      }

      id = R.id.ivFilterByRatingDropdown;
      ImageView ivFilterByRatingDropdown = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterByRatingDropdown == null) {
        break missingId;
      }

      id = R.id.ivFilterByTypeDropdown;
      ImageView ivFilterByTypeDropdown = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterByTypeDropdown == null) {
        break missingId;
      }

      id = R.id.ivOrderCommentBy;
      ImageView ivOrderCommentBy = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderCommentBy == null) {
        break missingId;
      }

      id = R.id.ivSeerTotalSpecialOccasion;
      ImageView ivSeerTotalSpecialOccasion = ViewBindings.findChildViewById(rootView, id);
      if (ivSeerTotalSpecialOccasion == null) {
        break missingId;
      }

      id = R.id.ivSeerTotalTrial;
      ImageView ivSeerTotalTrial = ViewBindings.findChildViewById(rootView, id);
      if (ivSeerTotalTrial == null) {
        break missingId;
      }

      id = R.id.layoutReviewFilter;
      LinearLayout layoutReviewFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutReviewFilter == null) {
        break missingId;
      }

      id = R.id.layoutSeerTotalSpecialOccasion;
      LinearLayout layoutSeerTotalSpecialOccasion = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeerTotalSpecialOccasion == null) {
        break missingId;
      }

      id = R.id.layoutSeerTotalTrial;
      LinearLayout layoutSeerTotalTrial = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeerTotalTrial == null) {
        break missingId;
      }

      id = R.id.progressVote1;
      ProgressBar progressVote1 = ViewBindings.findChildViewById(rootView, id);
      if (progressVote1 == null) {
        break missingId;
      }

      id = R.id.progressVote2;
      ProgressBar progressVote2 = ViewBindings.findChildViewById(rootView, id);
      if (progressVote2 == null) {
        break missingId;
      }

      id = R.id.progressVote3;
      ProgressBar progressVote3 = ViewBindings.findChildViewById(rootView, id);
      if (progressVote3 == null) {
        break missingId;
      }

      id = R.id.progressVote4;
      ProgressBar progressVote4 = ViewBindings.findChildViewById(rootView, id);
      if (progressVote4 == null) {
        break missingId;
      }

      id = R.id.progressVote5;
      ProgressBar progressVote5 = ViewBindings.findChildViewById(rootView, id);
      if (progressVote5 == null) {
        break missingId;
      }

      id = R.id.ratingBar1;
      // The check here only guards against absence; a wrong widget type under this id has already
      // failed during the implicit cast on the line above.
      AppCompatRatingBar ratingBar1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar1 == null) {
        break missingId;
      }

      id = R.id.ratingBar2;
      AppCompatRatingBar ratingBar2 = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar2 == null) {
        break missingId;
      }

      id = R.id.ratingBar3;
      AppCompatRatingBar ratingBar3 = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar3 == null) {
        break missingId;
      }

      id = R.id.ratingBar4;
      AppCompatRatingBar ratingBar4 = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar4 == null) {
        break missingId;
      }

      id = R.id.ratingBar5;
      AppCompatRatingBar ratingBar5 = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar5 == null) {
        break missingId;
      }

      id = R.id.seerFavoriteVector;
      ImageView seerFavoriteVector = ViewBindings.findChildViewById(rootView, id);
      if (seerFavoriteVector == null) {
        break missingId;
      }

      id = R.id.seerOnlineNotiVector;
      ImageView seerOnlineNotiVector = ViewBindings.findChildViewById(rootView, id);
      if (seerOnlineNotiVector == null) {
        break missingId;
      }

      id = R.id.seerShareVector;
      ImageView seerShareVector = ViewBindings.findChildViewById(rootView, id);
      if (seerShareVector == null) {
        break missingId;
      }

      id = R.id.tvAllCommentCount;
      TextView tvAllCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCommentCount == null) {
        break missingId;
      }

      id = R.id.tvAllCommentTitle;
      TextView tvAllCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCommentTitle == null) {
        break missingId;
      }

      id = R.id.tvAvgReplyTime;
      TextView tvAvgReplyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgReplyTime == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvFilterByRating;
      TextView tvFilterByRating = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterByRating == null) {
        break missingId;
      }

      id = R.id.tvFilterByRatingInfo;
      TextView tvFilterByRatingInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterByRatingInfo == null) {
        break missingId;
      }

      id = R.id.tvFilterByType;
      TextView tvFilterByType = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterByType == null) {
        break missingId;
      }

      id = R.id.tvFilterByTypeInfo;
      TextView tvFilterByTypeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterByTypeInfo == null) {
        break missingId;
      }

      id = R.id.tvLastOnlineTime;
      TextView tvLastOnlineTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastOnlineTime == null) {
        break missingId;
      }

      id = R.id.tvOnlineSchedule;
      TextView tvOnlineSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineSchedule == null) {
        break missingId;
      }

      id = R.id.tvOrderCommentBy;
      TextView tvOrderCommentBy = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCommentBy == null) {
        break missingId;
      }

      id = R.id.tvOrderCommentInfo;
      TextView tvOrderCommentInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCommentInfo == null) {
        break missingId;
      }

      id = R.id.tvSeerDescription;
      TextView tvSeerDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSeerDescription == null) {
        break missingId;
      }

      id = R.id.tvSeerRate;
      TextView tvSeerRate = ViewBindings.findChildViewById(rootView, id);
      if (tvSeerRate == null) {
        break missingId;
      }

      id = R.id.tvSeerTotalLive;
      TextView tvSeerTotalLive = ViewBindings.findChildViewById(rootView, id);
      if (tvSeerTotalLive == null) {
        break missingId;
      }

      id = R.id.tvSeerTotalOccasionQuestion;
      TextView tvSeerTotalOccasionQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvSeerTotalOccasionQuestion == null) {
        break missingId;
      }

      id = R.id.tvSeerTotalQuestion;
      TextView tvSeerTotalQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvSeerTotalQuestion == null) {
        break missingId;
      }

      id = R.id.tvSeerTotalRate;
      TextView tvSeerTotalRate = ViewBindings.findChildViewById(rootView, id);
      if (tvSeerTotalRate == null) {
        break missingId;
      }

      id = R.id.tvSeerTotalTrial;
      TextView tvSeerTotalTrial = ViewBindings.findChildViewById(rootView, id);
      if (tvSeerTotalTrial == null) {
        break missingId;
      }

      id = R.id.tvTotalVote1;
      TextView tvTotalVote1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalVote1 == null) {
        break missingId;
      }

      id = R.id.tvTotalVote2;
      TextView tvTotalVote2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalVote2 == null) {
        break missingId;
      }

      id = R.id.tvTotalVote3;
      TextView tvTotalVote3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalVote3 == null) {
        break missingId;
      }

      id = R.id.tvTotalVote4;
      TextView tvTotalVote4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalVote4 == null) {
        break missingId;
      }

      id = R.id.tvTotalVote5;
      // This is the last lookup, so getting past its null check means every required id was
      // resolved with the expected type.
      TextView tvTotalVote5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalVote5 == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after all lookups, so a non-LinearLayout root
      // fails last, with a ClassCastException rather than the missing-view message. Arguments
      // follow the constructor's parameter order one for one, and the divider is passed as its
      // nested binding, not as the raw view.
      return new FragmentSeerDetailBinding((LinearLayout) rootView, boxEvent, boxFlexSkilss,
          boxLastOnline, boxOnlineSchedule, boxRate, boxReplyAvg, boxReview, buttonFavorite,
          buttonNotification, buttonShare, clCommentFilterAll, clCommentFilterOrder,
          clCommentFilterRating, clCommentFilterType, commentRecyclerView,
          binding_dividerOnlineSchedule, flexSkills, ivAvgReply, ivFilterByRating,
          ivFilterByRatingDropdown, ivFilterByTypeDropdown, ivOrderCommentBy,
          ivSeerTotalSpecialOccasion, ivSeerTotalTrial, layoutReviewFilter,
          layoutSeerTotalSpecialOccasion, layoutSeerTotalTrial, progressVote1, progressVote2,
          progressVote3, progressVote4, progressVote5, ratingBar1, ratingBar2, ratingBar3,
          ratingBar4, ratingBar5, seerFavoriteVector, seerOnlineNotiVector, seerShareVector,
          tvAllCommentCount, tvAllCommentTitle, tvAvgReplyTime, tvEmpty, tvFilterByRating,
          tvFilterByRatingInfo, tvFilterByType, tvFilterByTypeInfo, tvLastOnlineTime,
          tvOnlineSchedule, tvOrderCommentBy, tvOrderCommentInfo, tvSeerDescription, tvSeerRate,
          tvSeerTotalLive, tvSeerTotalOccasionQuestion, tvSeerTotalQuestion, tvSeerTotalRate,
          tvSeerTotalTrial, tvTotalVote1, tvTotalVote2, tvTotalVote3, tvTotalVote4, tvTotalVote5);
    }
    // id still holds the value assigned just before the failed lookup, so the message names that
    // exact view. The resource name takes the package:type/entry form, for example "Missing
    // required view with ID: com.ixnorix.ixnorix:id/tvEmpty".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carries the failure, so callers see the first absent view named,
    // while any other absent views stay unreported until this one is restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
