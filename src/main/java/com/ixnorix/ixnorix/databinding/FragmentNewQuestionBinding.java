/*
 * Wraps the inflated new-question layout, whose root is a NestedScrollView, in an object that
 * holds typed references to its views, so callers skip repeated id lookups. Callers either use one
 * of the inflate overloads, which inflate the layout resource and hand the root to bind, or pass
 * an already inflated root straight to bind. bind looks each view up by id below the root and
 * calls the private constructor only after every lookup has succeeded. The first absent id instead
 * ends in a NullPointerException that names it. The fields are final and never change once the
 * binding exists.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

/**
 * Only bind can create an instance because the constructor is private, so every field is non-null
 * for the whole life of a binding.
 */
public final class FragmentNewQuestionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView addImageIconImageView;

  @NonNull
  public final TextView addImageTextView;

  @NonNull
  public final Group addImageViewGroup;

  @NonNull
  public final LinearLayout boxContent;

  @NonNull
  public final ConstraintLayout boxReplyAvg;

  @NonNull
  public final CardView cardRecommendQuestions;

  @NonNull
  public final ConstraintLayout clNewQuestionSpecialOccasion;

  @NonNull
  public final EditText etNewQuestionNormalQuestionBox;

  @NonNull
  public final EditText etNewQuestionSpecialOccasionQuestionBox;

  @NonNull
  public final FrameLayout flNewQuestionSpecialOccasionQuestionFrame;

  @NonNull
  public final FrameLayout guidelineView;

  @NonNull
  public final ImageView ivAvgReply;

  @NonNull
  public final ImageView ivNewQuestionDividerBackground;

  @NonNull
  public final ImageView ivNewQuestionSpecialOccasionIcon;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout llNewQuestionUpperPart;

  /**
   * Not found by id: bind fills this with the root itself, so it is the object getRoot returns,
   * and a change made through either reference affects one view.
   */
  @NonNull
  public final NestedScrollView newQuestionScrollView;

  @NonNull
  public final ConstraintLayout questionImageLayout;

  @NonNull
  public final ImageView questionImageView;

  @NonNull
  public final RecyclerView recyclerRecommendQuestions;

  @NonNull
  public final RecyclerView recyclerViewRecommendTags;

  @NonNull
  public final ImageView removeImageButton;

  @NonNull
  public final AppCompatButton submitQuestionButton;

  @NonNull
  public final TextView tvAvgReplyTime;

  @NonNull
  public final TextView tvAvgReplyTimeTitle;

  @NonNull
  public final TextView tvNewQuestionCaution;

  @NonNull
  public final TextView tvNewQuestionSpecialOccasionTitle;

  @NonNull
  public final TextView tvNewQuestionTitle;

  @NonNull
  public final TextView tvQuestionRuleMsg;

  @NonNull
  public final RelativeLayout tvQuestionRuleTitle;

  @NonNull
  public final TextView tvRuleTitle;

  /**
   * Only stores the references it is given and checks none of them, so the non-null promise of the
   * annotations rests entirely on bind.
   */
  private FragmentNewQuestionBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView addImageIconImageView, @NonNull TextView addImageTextView,
      @NonNull Group addImageViewGroup, @NonNull LinearLayout boxContent,
      @NonNull ConstraintLayout boxReplyAvg, @NonNull CardView cardRecommendQuestions,
      @NonNull ConstraintLayout clNewQuestionSpecialOccasion,
      @NonNull EditText etNewQuestionNormalQuestionBox,
      @NonNull EditText etNewQuestionSpecialOccasionQuestionBox,
      @NonNull FrameLayout flNewQuestionSpecialOccasionQuestionFrame,
      @NonNull FrameLayout guidelineView, @NonNull ImageView ivAvgReply,
      @NonNull ImageView ivNewQuestionDividerBackground,
      @NonNull ImageView ivNewQuestionSpecialOccasionIcon, @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout llNewQuestionUpperPart, @NonNull NestedScrollView newQuestionScrollView,
      @NonNull ConstraintLayout questionImageLayout, @NonNull ImageView questionImageView,
      @NonNull RecyclerView recyclerRecommendQuestions,
      @NonNull RecyclerView recyclerViewRecommendTags, @NonNull ImageView removeImageButton,
      @NonNull AppCompatButton submitQuestionButton, @NonNull TextView tvAvgReplyTime,
      @NonNull TextView tvAvgReplyTimeTitle, @NonNull TextView tvNewQuestionCaution,
      @NonNull TextView tvNewQuestionSpecialOccasionTitle, @NonNull TextView tvNewQuestionTitle,
      @NonNull TextView tvQuestionRuleMsg, @NonNull RelativeLayout tvQuestionRuleTitle,
      @NonNull TextView tvRuleTitle) {
    this.rootView = rootView;
    this.addImageIconImageView = addImageIconImageView;
    this.addImageTextView = addImageTextView;
    this.addImageViewGroup = addImageViewGroup;
    this.boxContent = boxContent;
    this.boxReplyAvg = boxReplyAvg;
    this.cardRecommendQuestions = cardRecommendQuestions;
    this.clNewQuestionSpecialOccasion = clNewQuestionSpecialOccasion;
    this.etNewQuestionNormalQuestionBox = etNewQuestionNormalQuestionBox;
    this.etNewQuestionSpecialOccasionQuestionBox = etNewQuestionSpecialOccasionQuestionBox;
    this.flNewQuestionSpecialOccasionQuestionFrame = flNewQuestionSpecialOccasionQuestionFrame;
    this.guidelineView = guidelineView;
    this.ivAvgReply = ivAvgReply;
    this.ivNewQuestionDividerBackground = ivNewQuestionDividerBackground;
    this.ivNewQuestionSpecialOccasionIcon = ivNewQuestionSpecialOccasionIcon;
    this.layoutContent = layoutContent;
    this.llNewQuestionUpperPart = llNewQuestionUpperPart;
    this.newQuestionScrollView = newQuestionScrollView;
    this.questionImageLayout = questionImageLayout;
    this.questionImageView = questionImageView;
    this.recyclerRecommendQuestions = recyclerRecommendQuestions;
    this.recyclerViewRecommendTags = recyclerViewRecommendTags;
    this.removeImageButton = removeImageButton;
    this.submitQuestionButton = submitQuestionButton;
    this.tvAvgReplyTime = tvAvgReplyTime;
    this.tvAvgReplyTimeTitle = tvAvgReplyTimeTitle;
    this.tvNewQuestionCaution = tvNewQuestionCaution;
    this.tvNewQuestionSpecialOccasionTitle = tvNewQuestionSpecialOccasionTitle;
    this.tvNewQuestionTitle = tvNewQuestionTitle;
    this.tvQuestionRuleMsg = tvQuestionRuleMsg;
    this.tvQuestionRuleTitle = tvQuestionRuleTitle;
    this.tvRuleTitle = tvRuleTitle;
  }

  /**
   * Overrides getRoot from ViewBinding with the narrower NestedScrollView return type, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout_ attributes on the root element are not turned into layout
    // parameters, and the root stays unattached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout parameters suited
    // to that parent while leaving attachment to the next step. attachToParent true needs a
    // non-null parent, because addView is then called on it directly.
    View root = inflater.inflate(R.layout.fragment_new_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewQuestionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labeled block can only be left early through break on a null lookup, because its last
    // statement returns the binding. So control reaches the code after the block only when a view
    // is missing.
    missingId: {
      // Lookups run in field order, and that order decides which id is reported when several views
      // are missing: only the first one is named.
      id = R.id.addImageIconImageView;
      // findChildViewById is generic, and the result is cast to the declared type on assignment.
      // So a view with this id but of another class fails with ClassCastException rather than with
      // the missing-view error.
      ImageView addImageIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (addImageIconImageView == null) {
        break missingId;
      }

      id = R.id.addImageTextView;
      TextView addImageTextView = ViewBindings.findChildViewById(rootView, id);
      if (addImageTextView == null) {
        break missingId;
      }

      id = R.id.addImageViewGroup;
      Group addImageViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (addImageViewGroup == null) {
        break missingId;
      }

      id = R.id.boxContent;
      LinearLayout boxContent = ViewBindings.findChildViewById(rootView, id);
      if (boxContent == null) {
        break missingId;
      }

      id = R.id.boxReplyAvg;
      ConstraintLayout boxReplyAvg = ViewBindings.findChildViewById(rootView, id);
      if (boxReplyAvg == null) {
        break missingId;
      }

      id = R.id.cardRecommendQuestions;
      CardView cardRecommendQuestions = ViewBindings.findChildViewById(rootView, id);
      if (cardRecommendQuestions == null) {
        break missingId;
      }

      id = R.id.clNewQuestionSpecialOccasion;
      ConstraintLayout clNewQuestionSpecialOccasion = ViewBindings.findChildViewById(rootView, id);
      if (clNewQuestionSpecialOccasion == null) {
        break missingId;
      }

      id = R.id.etNewQuestionNormalQuestionBox;
      EditText etNewQuestionNormalQuestionBox = ViewBindings.findChildViewById(rootView, id);
      if (etNewQuestionNormalQuestionBox == null) {
        break missingId;
      }

      id = R.id.etNewQuestionSpecialOccasionQuestionBox;
      EditText etNewQuestionSpecialOccasionQuestionBox = ViewBindings.findChildViewById(rootView, id);
      if (etNewQuestionSpecialOccasionQuestionBox == null) {
        break missingId;
      }

      id = R.id.flNewQuestionSpecialOccasionQuestionFrame;
      FrameLayout flNewQuestionSpecialOccasionQuestionFrame = ViewBindings.findChildViewById(rootView, id);
      if (flNewQuestionSpecialOccasionQuestionFrame == null) {
        break missingId;
      }

      id = R.id.guidelineView;
      FrameLayout guidelineView = ViewBindings.findChildViewById(rootView, id);
      if (guidelineView == null) {
        break missingId;
      }

      id = R.id.ivAvgReply;
      ImageView ivAvgReply = ViewBindings.findChildViewById(rootView, id);
      if (ivAvgReply == null) {
        break missingId;
      }

      id = R.id.ivNewQuestionDividerBackground;
      ImageView ivNewQuestionDividerBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivNewQuestionDividerBackground == null) {
        break missingId;
      }

      id = R.id.ivNewQuestionSpecialOccasionIcon;
      ImageView ivNewQuestionSpecialOccasionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNewQuestionSpecialOccasionIcon == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.llNewQuestionUpperPart;
      LinearLayout llNewQuestionUpperPart = ViewBindings.findChildViewById(rootView, id);
      if (llNewQuestionUpperPart == null) {
        break missingId;
      }

      // The root itself is never looked up, because findChildViewById searches only below the
      // root, so the scroll view is obtained by casting. A root of another type throws
      // ClassCastException here, after the lookups above have already run.
      NestedScrollView newQuestionScrollView = (NestedScrollView) rootView;

      id = R.id.questionImageLayout;
      ConstraintLayout questionImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionImageLayout == null) {
        break missingId;
      }

      id = R.id.questionImageView;
      ImageView questionImageView = ViewBindings.findChildViewById(rootView, id);
      if (questionImageView == null) {
        break missingId;
      }

      id = R.id.recyclerRecommendQuestions;
      RecyclerView recyclerRecommendQuestions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRecommendQuestions == null) {
        break missingId;
      }

      id = R.id.recyclerViewRecommendTags;
      RecyclerView recyclerViewRecommendTags = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRecommendTags == null) {
        break missingId;
      }

      id = R.id.removeImageButton;
      ImageView removeImageButton = ViewBindings.findChildViewById(rootView, id);
      if (removeImageButton == null) {
        break missingId;
      }

      id = R.id.submitQuestionButton;
      AppCompatButton submitQuestionButton = ViewBindings.findChildViewById(rootView, id);
      if (submitQuestionButton == null) {
        break missingId;
      }

      id = R.id.tvAvgReplyTime;
      TextView tvAvgReplyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgReplyTime == null) {
        break missingId;
      }

      id = R.id.tvAvgReplyTimeTitle;
      TextView tvAvgReplyTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgReplyTimeTitle == null) {
        break missingId;
      }

      id = R.id.tvNewQuestionCaution;
      TextView tvNewQuestionCaution = ViewBindings.findChildViewById(rootView, id);
      if (tvNewQuestionCaution == null) {
        break missingId;
      }

      id = R.id.tvNewQuestionSpecialOccasionTitle;
      TextView tvNewQuestionSpecialOccasionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewQuestionSpecialOccasionTitle == null) {
        break missingId;
      }

      id = R.id.tvNewQuestionTitle;
      TextView tvNewQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewQuestionTitle == null) {
        break missingId;
      }

      id = R.id.tvQuestionRuleMsg;
      TextView tvQuestionRuleMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionRuleMsg == null) {
        break missingId;
      }

      id = R.id.tvQuestionRuleTitle;
      RelativeLayout tvQuestionRuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionRuleTitle == null) {
        break missingId;
      }

      id = R.id.tvRuleTitle;
      TextView tvRuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleTitle == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The root is cast again for the
      // constructor's root argument, so rootView and newQuestionScrollView end up as one object.
      return new FragmentNewQuestionBinding((NestedScrollView) rootView, addImageIconImageView,
          addImageTextView, addImageViewGroup, boxContent, boxReplyAvg, cardRecommendQuestions,
          clNewQuestionSpecialOccasion, etNewQuestionNormalQuestionBox,
          etNewQuestionSpecialOccasionQuestionBox, flNewQuestionSpecialOccasionQuestionFrame,
          guidelineView, ivAvgReply, ivNewQuestionDividerBackground,
          ivNewQuestionSpecialOccasionIcon, layoutContent, llNewQuestionUpperPart,
          newQuestionScrollView, questionImageLayout, questionImageView, recyclerRecommendQuestions,
          recyclerViewRecommendTags, removeImageButton, submitQuestionButton, tvAvgReplyTime,
          tvAvgReplyTimeTitle, tvNewQuestionCaution, tvNewQuestionSpecialOccasionTitle,
          tvNewQuestionTitle, tvQuestionRuleMsg, tvQuestionRuleTitle, tvRuleTitle);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a name of the form
    // package:id/entry. Example: if boxReplyAvg is absent, the first four lookups succeed, the
    // fifth breaks out with id equal to R.id.boxReplyAvg, and the message ends in id/boxReplyAvg.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced, so callers see a
    // missing view as that exception type, with the id name in its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
