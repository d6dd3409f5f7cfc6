/*
 * Gives typed access to the dialog_seer_income_info layout, a LinearLayout root holding
 * twenty-five required children. Most of these are TextViews paired by name as a value view and a
 * matching Title view. inflate creates the tree and hands it to bind. bind looks up every id in
 * the same order as the fields are declared and only then calls the private constructor, so a
 * returned binding never holds a null field. The first id it cannot resolve is reported by
 * resource name in a NullPointerException, and the root must be a LinearLayout for the final cast
 * to hold.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class DialogSeerIncomeInfoBinding implements ViewBinding {
  /**
   * Private root; callers reach it through getRoot, typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by searching below the root, so this ConstraintLayout is a descendant and not the root
   * itself, even though both are layouts.
   */
  @NonNull
  public final ConstraintLayout dialogLayout;

  /**
   * A ConstraintLayout Guideline, an invisible helper that other children are constrained to. It
   * is bound like any other view and fails bind the same way if absent.
   */
  @NonNull
  public final Guideline glInfo;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final ConstraintLayout layoutHeader;

  /**
   * A ScrollView accepts only one direct child, so anything added to it in code must go into that
   * child rather than into the ScrollView itself.
   */
  @NonNull
  public final ScrollView scDialogContentContainer;

  @NonNull
  public final TextView tvDuration;

  /**
   * Each value field in this class has a matching Title field. Both are required, so removing
   * either the label or the value from the layout makes bind throw.
   */
  @NonNull
  public final TextView tvDurationTitle;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvEndDateTitle;

  @NonNull
  public final TextView tvLiveType;

  @NonNull
  public final TextView tvLiveTypeTitle;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvNoteTitle;

  @NonNull
  public final TextView tvPaidDesc;

  @NonNull
  public final TextView tvPaidTitle;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStartDateTitle;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTipTitle;

  @NonNull
  public final TextView tvTotalIncome;

  @NonNull
  public final TextView tvTotalIncomeTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvTypeTitle;

  @NonNull
  public final TextView tvUserDisplayName;

  @NonNull
  public final TextView tvUserDisplayNameTitle;

  /**
   * Twenty-six parameters in the same order that bind passes them. Because most are TextView,
   * swapping two neighbours would still compile, so this list must stay aligned with the argument
   * list in bind.
   */
  private DialogSeerIncomeInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout dialogLayout, @NonNull Guideline glInfo,
      @NonNull TextView headerTextView, @NonNull ConstraintLayout layoutHeader,
      @NonNull ScrollView scDialogContentContainer, @NonNull TextView tvDuration,
      @NonNull TextView tvDurationTitle, @NonNull TextView tvEndDate,
      @NonNull TextView tvEndDateTitle, @NonNull TextView tvLiveType,
      @NonNull TextView tvLiveTypeTitle, @NonNull TextView tvNote, @NonNull TextView tvNoteTitle,
      @NonNull TextView tvPaidDesc, @NonNull TextView tvPaidTitle, @NonNull TextView tvStartDate,
      @NonNull TextView tvStartDateTitle, @NonNull TextView tvTip, @NonNull TextView tvTipTitle,
      @NonNull TextView tvTotalIncome, @NonNull TextView tvTotalIncomeTitle,
      @NonNull TextView tvType, @NonNull TextView tvTypeTitle, @NonNull TextView tvUserDisplayName,
      @NonNull TextView tvUserDisplayNameTitle) {
    this.rootView = rootView;
    this.dialogLayout = dialogLayout;
    this.glInfo = glInfo;
    this.headerTextView = headerTextView;
    this.layoutHeader = layoutHeader;
    this.scDialogContentContainer = scDialogContentContainer;
    this.tvDuration = tvDuration;
    this.tvDurationTitle = tvDurationTitle;
    this.tvEndDate = tvEndDate;
    this.tvEndDateTitle = tvEndDateTitle;
    this.tvLiveType = tvLiveType;
    this.tvLiveTypeTitle = tvLiveTypeTitle;
    this.tvNote = tvNote;
    this.tvNoteTitle = tvNoteTitle;
    this.tvPaidDesc = tvPaidDesc;
    this.tvPaidTitle = tvPaidTitle;
    this.tvStartDate = tvStartDate;
    this.tvStartDateTitle = tvStartDateTitle;
    this.tvTip = tvTip;
    this.tvTipTitle = tvTipTitle;
    this.tvTotalIncome = tvTotalIncome;
    this.tvTotalIncomeTitle = tvTotalIncomeTitle;
    this.tvType = tvType;
    this.tvTypeTitle = tvTypeTitle;
    this.tvUserDisplayName = tvUserDisplayName;
    this.tvUserDisplayNameTitle = tvUserDisplayNameTitle;
  }

  /**
   * Returns the LinearLayout that bind received, which is the same instance inflate may have added
   * to a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSeerIncomeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the root comes back detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSeerIncomeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the return is the LinearLayout root that bind requires, even
    // when a parent is given for layout params.
    View root = inflater.inflate(R.layout.dialog_seer_income_info, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSeerIncomeInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Twenty-five lookups in field order, with id overwritten before each search. After a break it
    // holds the first missing id, for example R.id.tvNote if everything from dialogLayout through
    // tvLiveTypeTitle was found.
    missingId: {
      id = R.id.dialogLayout;
      ConstraintLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.glInfo;
      // The declared type of each local fixes the cast applied to the found view. If the layout
      // changes glInfo to another class, this line fails with ClassCastException rather than
      // returning null.
      Guideline glInfo = ViewBindings.findChildViewById(rootView, id);
      if (glInfo == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.scDialogContentContainer;
      ScrollView scDialogContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (scDialogContentContainer == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvDurationTitle;
      TextView tvDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationTitle == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvEndDateTitle;
      TextView tvEndDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDateTitle == null) {
        break missingId;
      }

      id = R.id.tvLiveType;
      TextView tvLiveType = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveType == null) {
        break missingId;
      }

      id = R.id.tvLiveTypeTitle;
      TextView tvLiveTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTypeTitle == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvNoteTitle;
      TextView tvNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteTitle == null) {
        break missingId;
      }

      id = R.id.tvPaidDesc;
      TextView tvPaidDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidDesc == null) {
        break missingId;
      }

      id = R.id.tvPaidTitle;
      TextView tvPaidTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidTitle == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tvStartDateTitle;
      TextView tvStartDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDateTitle == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTipTitle;
      TextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalIncome;
      TextView tvTotalIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalIncome == null) {
        break missingId;
      }

      id = R.id.tvTotalIncomeTitle;
      TextView tvTotalIncomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalIncomeTitle == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvTypeTitle;
      TextView tvTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTitle == null) {
        break missingId;
      }

      id = R.id.tvUserDisplayName;
      TextView tvUserDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDisplayName == null) {
        break missingId;
      }

      id = R.id.tvUserDisplayNameTitle;
      TextView tvUserDisplayNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDisplayNameTitle == null) {
        break missingId;
      }

      // Argument order mirrors the constructor's parameter list. With so many TextViews, a
      // misordered pair compiles yet puts views into the wrong fields.
      return new DialogSeerIncomeInfoBinding((LinearLayout) rootView, dialogLayout, glInfo,
          headerTextView, layoutHeader, scDialogContentContainer, tvDuration, tvDurationTitle,
          tvEndDate, tvEndDateTitle, tvLiveType, tvLiveTypeTitle, tvNote, tvNoteTitle, tvPaidDesc,
          tvPaidTitle, tvStartDate, tvStartDateTitle, tvTip, tvTipTitle, tvTotalIncome,
          tvTotalIncomeTitle, tvType, tvTypeTitle, tvUserDisplayName, tvUserDisplayNameTitle);
    }
    // getResourceName yields the full package:type/entry name, for example
    // com.ixnorix.ixnorix:id/tvNote, which becomes the end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
