/*
 * Gives typed access to the views of the dialog_seer_online_service layout, whose root must be a
 * LinearLayout. Callers either call inflate, which builds the layout and hands the new tree to
 * bind, or call bind directly on a tree that already exists. bind finds each required child by id,
 * stops at the first one that is absent, and throws with that view's resource name, so a returned
 * binding always holds all eighteen views. Most views fall into four matching groups named live,
 * question, special occasion and trial, each with a LinearLayout, an ImageView and two
 * AppCompatTextViews; a TextView and a close ImageView complete the set.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class DialogSeerOnlineServiceBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot. Its type is fixed by the cast in bind, so if
   * the layout's root element becomes another class, bind fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buyOKButton;

  @NonNull
  public final ImageView dialogCloseButton;

  @NonNull
  public final LinearLayout layoutLive;

  @NonNull
  public final LinearLayout layoutQuestion;

  @NonNull
  public final LinearLayout layoutSpecialOccasion;

  @NonNull
  public final LinearLayout layoutTrial;

  @NonNull
  public final ImageView liveCheckBox;

  @NonNull
  public final ImageView questionCheckBox;

  @NonNull
  public final ImageView specialOccasionQuestionCheckBox;

  @NonNull
  public final ImageView trialCheckBox;

  @NonNull
  public final AppCompatTextView tvLiveCoinAmount;

  @NonNull
  public final AppCompatTextView tvLiveTitle;

  @NonNull
  public final AppCompatTextView tvQuestionCoinAmount;

  @NonNull
  public final AppCompatTextView tvQuestionTitle;

  @NonNull
  public final AppCompatTextView tvSpecialOccasionQuestionCoinAmount;

  @NonNull
  public final AppCompatTextView tvSpecialOccasionQuestionTitle;

  @NonNull
  public final AppCompatTextView tvTrialCoinAmount;

  @NonNull
  public final AppCompatTextView tvTrialTitle;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null; each field is assigned once and never changes.
   */
  private DialogSeerOnlineServiceBinding(@NonNull LinearLayout rootView, @NonNull TextView buyOKButton,
      @NonNull ImageView dialogCloseButton, @NonNull LinearLayout layoutLive,
      @NonNull LinearLayout layoutQuestion, @NonNull LinearLayout layoutSpecialOccasion,
      @NonNull LinearLayout layoutTrial, @NonNull ImageView liveCheckBox,
      @NonNull ImageView questionCheckBox, @NonNull ImageView specialOccasionQuestionCheckBox,
      @NonNull ImageView trialCheckBox, @NonNull AppCompatTextView tvLiveCoinAmount,
      @NonNull AppCompatTextView tvLiveTitle, @NonNull AppCompatTextView tvQuestionCoinAmount,
      @NonNull AppCompatTextView tvQuestionTitle,
      @NonNull AppCompatTextView tvSpecialOccasionQuestionCoinAmount,
      @NonNull AppCompatTextView tvSpecialOccasionQuestionTitle,
      @NonNull AppCompatTextView tvTrialCoinAmount, @NonNull AppCompatTextView tvTrialTitle) {
    this.rootView = rootView;
    this.buyOKButton = buyOKButton;
    this.dialogCloseButton = dialogCloseButton;
    this.layoutLive = layoutLive;
    this.layoutQuestion = layoutQuestion;
    this.layoutSpecialOccasion = layoutSpecialOccasion;
    this.layoutTrial = layoutTrial;
    this.liveCheckBox = liveCheckBox;
    this.questionCheckBox = questionCheckBox;
    this.specialOccasionQuestionCheckBox = specialOccasionQuestionCheckBox;
    this.trialCheckBox = trialCheckBox;
    this.tvLiveCoinAmount = tvLiveCoinAmount;
    this.tvLiveTitle = tvLiveTitle;
    this.tvQuestionCoinAmount = tvQuestionCoinAmount;
    this.tvQuestionTitle = tvQuestionTitle;
    this.tvSpecialOccasionQuestionCoinAmount = tvSpecialOccasionQuestionCoinAmount;
    this.tvSpecialOccasionQuestionTitle = tvSpecialOccasionQuestionTitle;
    this.tvTrialCoinAmount = tvTrialCoinAmount;
    this.tvTrialTitle = tvTrialTitle;
  }

  /**
   * Returns the same LinearLayout that bind received or that inflate built; this is the view to
   * hand to a dialog or parent as its content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller gets an unattached root and must add
   * it somewhere itself.
   */
  @NonNull
  public static DialogSeerOnlineServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must not be null, because parent.addView is
   * called on it without a check.
   */
  @NonNull
  public static DialogSeerOnlineServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the parent only supplies layout params for the root
    // and the inflater adds nothing. The add is done by hand below and happens before bind runs,
    // so if bind throws, the root stays added to parent.
    View root = inflater.inflate(R.layout.dialog_seer_online_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws NullPointerException if any required child id is absent from the inflated tree.
    return bind(root);
  }

  @NonNull
  public static DialogSeerOnlineServiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets every failed lookup jump to the shared error path below. id is set
    // before each lookup, so after a jump it still names the view that was not found.
    missingId: {
      id = R.id.buyOKButton;
      TextView buyOKButton = ViewBindings.findChildViewById(rootView, id);
      if (buyOKButton == null) {
        break missingId;
      }

      id = R.id.dialogCloseButton;
      ImageView dialogCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogCloseButton == null) {
        break missingId;
      }

      id = R.id.layoutLive;
      LinearLayout layoutLive = ViewBindings.findChildViewById(rootView, id);
      if (layoutLive == null) {
        break missingId;
      }

      id = R.id.layoutQuestion;
      LinearLayout layoutQuestion = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuestion == null) {
        break missingId;
      }

      // The resource id is layout_special_occasion, not the field's own name, so searching the
      // layout for the field name will not find this view.
      id = R.id.layout_special_occasion;
      LinearLayout layoutSpecialOccasion = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpecialOccasion == null) {
        break missingId;
      }

      id = R.id.layoutTrial;
      LinearLayout layoutTrial = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrial == null) {
        break missingId;
      }

      id = R.id.liveCheckBox;
      ImageView liveCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (liveCheckBox == null) {
        break missingId;
      }

      id = R.id.questionCheckBox;
      ImageView questionCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (questionCheckBox == null) {
        break missingId;
      }

      id = R.id.specialOccasionQuestionCheckBox;
      ImageView specialOccasionQuestionCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (specialOccasionQuestionCheckBox == null) {
        break missingId;
      }

      id = R.id.trialCheckBox;
      ImageView trialCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (trialCheckBox == null) {
        break missingId;
      }

      id = R.id.tvLiveCoinAmount;
      AppCompatTextView tvLiveCoinAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveCoinAmount == null) {
        break missingId;
      }

      id = R.id.tvLiveTitle;
      AppCompatTextView tvLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTitle == null) {
        break missingId;
      }

      id = R.id.tvQuestionCoinAmount;
      AppCompatTextView tvQuestionCoinAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionCoinAmount == null) {
        break missingId;
      }

      id = R.id.tvQuestionTitle;
      AppCompatTextView tvQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTitle == null) {
        break missingId;
      }

      id = R.id.tvSpecialOccasionQuestionCoinAmount;
      AppCompatTextView tvSpecialOccasionQuestionCoinAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialOccasionQuestionCoinAmount == null) {
        break missingId;
      }

      // Here too the resource id, tv_special_occasion_question_title, differs from the field name
      // it is stored under.
      id = R.id.tv_special_occasion_question_title;
      AppCompatTextView tvSpecialOccasionQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialOccasionQuestionTitle == null) {
        break missingId;
      }

      id = R.id.tvTrialCoinAmount;
      AppCompatTextView tvTrialCoinAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialCoinAmount == null) {
        break missingId;
      }

      id = R.id.tvTrialTitle;
      AppCompatTextView tvTrialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialTitle == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast requires the root passed in to
      // be a LinearLayout.
      return new DialogSeerOnlineServiceBinding((LinearLayout) rootView, buyOKButton,
          dialogCloseButton, layoutLive, layoutQuestion, layoutSpecialOccasion, layoutTrial,
          liveCheckBox, questionCheckBox, specialOccasionQuestionCheckBox, trialCheckBox,
          tvLiveCoinAmount, tvLiveTitle, tvQuestionCoinAmount, tvQuestionTitle,
          tvSpecialOccasionQuestionCoinAmount, tvSpecialOccasionQuestionTitle, tvTrialCoinAmount,
          tvTrialTitle);
    }
    // Example: if layoutTrial is the first absent view, id still holds R.id.layoutTrial,
    // getResourceName turns it into its full resource name, and the exception message ends with
    // that name. The views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
