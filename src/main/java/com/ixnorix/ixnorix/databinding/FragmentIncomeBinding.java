/*
 * Binds the fragment_income layout to typed references for the twenty-seven child views under its
 * LinearLayout root: four box containers, a swipe refresh layout, eight image views, a recycler
 * view, twelve text views and a toolbar. inflate builds the layout and hands its root to bind.
 * bind looks up each child in a fixed order and either returns a binding whose fields are all
 * non-null or throws, naming the first view that is absent. Because the private constructor is
 * reached only from bind, no instance can exist with a missing field.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class FragmentIncomeBinding implements ViewBinding {
  /**
   * Private, so the root is read through getRoot, whose LinearLayout return type narrows the
   * ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The box fields, and the iv and tv fields ending in Count, share the suffixes Live, Occasion,
   * Question and Trial. bind still looks up each one separately, so removing any single one from
   * the layout makes bind throw even if its siblings remain.
   */
  @NonNull
  public final LinearLayout boxLiveCount;

  @NonNull
  public final LinearLayout boxOccasionCount;

  @NonNull
  public final LinearLayout boxQuestionCount;

  @NonNull
  public final LinearLayout boxTrialCount;

  /**
   * Found as a descendant of the root like the other children, not assumed to be the root. Its
   * position in the tree can therefore change without touching bind, as long as its ID and class
   * stay the same.
   */
  @NonNull
  public final SwipeRefreshLayout incomeSwipeRefreshLayout;

  @NonNull
  public final ImageView ivCalendarBack;

  @NonNull
  public final ImageView ivCalendarNext;

  @NonNull
  public final ImageView ivLiveCount;

  @NonNull
  public final ImageView ivOccasionCount;

  @NonNull
  public final ImageView ivQuestionCount;

  @NonNull
  public final ImageView ivReloadIncome;

  @NonNull
  public final ImageView ivSendReportIncome;

  @NonNull
  public final ImageView ivTrialCount;

  /**
   * Only the RecyclerView reference is held here; this class sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView recyclerViewIncomeHistory;

  @NonNull
  public final TextView tvLiveCount;

  @NonNull
  public final TextView tvLiveIncomeSummary;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvMonthlyIncome;

  @NonNull
  public final TextView tvOccasionCount;

  @NonNull
  public final TextView tvOccasionIncomeSummary;

  @NonNull
  public final TextView tvQuestionCount;

  @NonNull
  public final TextView tvQuestionIncomeSummary;

  @NonNull
  public final TextView tvSeerHistoryTitle;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final TextView tvTrialCount;

  @NonNull
  public final TextView tvTrialIncomeSummary;

  /**
   * Typed as the androidx.appcompat.widget Toolbar, so the layout must declare that class under
   * this ID or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar userProfileToolbar;

  /**
   * The parameter order matches the field order and the argument order in bind. Because many
   * parameters share a type, swapping two of them in either place would still compile but would
   * bind the wrong views.
   */
  private FragmentIncomeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout boxLiveCount,
      @NonNull LinearLayout boxOccasionCount, @NonNull LinearLayout boxQuestionCount,
      @NonNull LinearLayout boxTrialCount, @NonNull SwipeRefreshLayout incomeSwipeRefreshLayout,
      @NonNull ImageView ivCalendarBack, @NonNull ImageView ivCalendarNext,
      @NonNull ImageView ivLiveCount, @NonNull ImageView ivOccasionCount,
      @NonNull ImageView ivQuestionCount, @NonNull ImageView ivReloadIncome,
      @NonNull ImageView ivSendReportIncome, @NonNull ImageView ivTrialCount,
      @NonNull RecyclerView recyclerViewIncomeHistory, @NonNull TextView tvLiveCount,
      @NonNull TextView tvLiveIncomeSummary, @NonNull TextView tvMonth,
      @NonNull TextView tvMonthlyIncome, @NonNull TextView tvOccasionCount,
      @NonNull TextView tvOccasionIncomeSummary, @NonNull TextView tvQuestionCount,
      @NonNull TextView tvQuestionIncomeSummary, @NonNull TextView tvSeerHistoryTitle,
      @NonNull TextView tvToolbarTitle, @NonNull TextView tvTrialCount,
      @NonNull TextView tvTrialIncomeSummary, @NonNull Toolbar userProfileToolbar) {
    this.rootView = rootView;
    this.boxLiveCount = boxLiveCount;
    this.boxOccasionCount = boxOccasionCount;
    this.boxQuestionCount = boxQuestionCount;
    this.boxTrialCount = boxTrialCount;
    this.incomeSwipeRefreshLayout = incomeSwipeRefreshLayout;
    this.ivCalendarBack = ivCalendarBack;
    this.ivCalendarNext = ivCalendarNext;
    this.ivLiveCount = ivLiveCount;
    this.ivOccasionCount = ivOccasionCount;
    this.ivQuestionCount = ivQuestionCount;
    this.ivReloadIncome = ivReloadIncome;
    this.ivSendReportIncome = ivSendReportIncome;
    this.ivTrialCount = ivTrialCount;
    this.recyclerViewIncomeHistory = recyclerViewIncomeHistory;
    this.tvLiveCount = tvLiveCount;
    this.tvLiveIncomeSummary = tvLiveIncomeSummary;
    this.tvMonth = tvMonth;
    this.tvMonthlyIncome = tvMonthlyIncome;
    this.tvOccasionCount = tvOccasionCount;
    this.tvOccasionIncomeSummary = tvOccasionIncomeSummary;
    this.tvQuestionCount = tvQuestionCount;
    this.tvQuestionIncomeSummary = tvQuestionIncomeSummary;
    this.tvSeerHistoryTitle = tvSeerHistoryTitle;
    this.tvToolbarTitle = tvToolbarTitle;
    this.tvTrialCount = tvTrialCount;
    this.tvTrialIncomeSummary = tvTrialIncomeSummary;
    this.userProfileToolbar = userProfileToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the view is not attached, and without a parent the inflater
   * does not apply the root element's layout_* attributes.
   */
  @NonNull
  public static FragmentIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent. When attachToParent is true, the view is then added by hand, which needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncomeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its resource ID.
    int id;
    // Every lookup follows the same pattern: set id, search under rootView, break on null. Because
    // id is written just before each search, the value left after a break identifies the failing
    // view. A layout missing both tvMonth and tvTrialCount reports only tvMonth, because tvMonth
    // is searched first.
    missingId: {
      id = R.id.boxLiveCount;
      LinearLayout boxLiveCount = ViewBindings.findChildViewById(rootView, id);
      if (boxLiveCount == null) {
        break missingId;
      }

      id = R.id.boxOccasionCount;
      LinearLayout boxOccasionCount = ViewBindings.findChildViewById(rootView, id);
      if (boxOccasionCount == null) {
        break missingId;
      }

      id = R.id.boxQuestionCount;
      LinearLayout boxQuestionCount = ViewBindings.findChildViewById(rootView, id);
      if (boxQuestionCount == null) {
        break missingId;
      }

      id = R.id.boxTrialCount;
      LinearLayout boxTrialCount = ViewBindings.findChildViewById(rootView, id);
      if (boxTrialCount == null) {
        break missingId;
      }

      // findChildViewById returns its match as the declared variable type. A view that has this ID
      // but a different class therefore fails with ClassCastException at the assignment instead of
      // reaching the missing-ID report.
      id = R.id.incomeSwipeRefreshLayout;
      SwipeRefreshLayout incomeSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (incomeSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.ivCalendarBack;
      ImageView ivCalendarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendarBack == null) {
        break missingId;
      }

      id = R.id.ivCalendarNext;
      ImageView ivCalendarNext = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendarNext == null) {
        break missingId;
      }

      id = R.id.ivLiveCount;
      ImageView ivLiveCount = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveCount == null) {
        break missingId;
      }

      id = R.id.ivOccasionCount;
      ImageView ivOccasionCount = ViewBindings.findChildViewById(rootView, id);
      if (ivOccasionCount == null) {
        break missingId;
      }

      id = R.id.ivQuestionCount;
      ImageView ivQuestionCount = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionCount == null) {
        break missingId;
      }

      id = R.id.ivReloadIncome;
      ImageView ivReloadIncome = ViewBindings.findChildViewById(rootView, id);
      if (ivReloadIncome == null) {
        break missingId;
      }

      id = R.id.ivSendReportIncome;
      ImageView ivSendReportIncome = ViewBindings.findChildViewById(rootView, id);
      if (ivSendReportIncome == null) {
        break missingId;
      }

      id = R.id.ivTrialCount;
      ImageView ivTrialCount = ViewBindings.findChildViewById(rootView, id);
      if (ivTrialCount == null) {
        break missingId;
      }

      // The list is checked before all of the text views, so a layout without it fails here before
      // any text view is searched.
      id = R.id.recyclerViewIncomeHistory;
      RecyclerView recyclerViewIncomeHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewIncomeHistory == null) {
        break missingId;
      }

      id = R.id.tvLiveCount;
      TextView tvLiveCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveCount == null) {
        break missingId;
      }

      id = R.id.tvLiveIncomeSummary;
      TextView tvLiveIncomeSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveIncomeSummary == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvMonthlyIncome;
      TextView tvMonthlyIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyIncome == null) {
        break missingId;
      }

      id = R.id.tvOccasionCount;
      TextView tvOccasionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOccasionCount == null) {
        break missingId;
      }

      id = R.id.tvOccasionIncomeSummary;
      TextView tvOccasionIncomeSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvOccasionIncomeSummary == null) {
        break missingId;
      }

      id = R.id.tvQuestionCount;
      TextView tvQuestionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionCount == null) {
        break missingId;
      }

      id = R.id.tvQuestionIncomeSummary;
      TextView tvQuestionIncomeSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionIncomeSummary == null) {
        break missingId;
      }

      id = R.id.tvSeerHistoryTitle;
      TextView tvSeerHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeerHistoryTitle == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvTrialCount;
      TextView tvTrialCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialCount == null) {
        break missingId;
      }

      id = R.id.tvTrialIncomeSummary;
      TextView tvTrialIncomeSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialIncomeSummary == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the constructor call below means all 27 searches
      // returned non-null.
      id = R.id.userProfileToolbar;
      Toolbar userProfileToolbar = ViewBindings.findChildViewById(rootView, id);
      if (userProfileToolbar == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout. The lookups above only needed a View, so a wrong
      // root type surfaces here as ClassCastException only after every child was found.
      return new FragmentIncomeBinding((LinearLayout) rootView, boxLiveCount, boxOccasionCount,
          boxQuestionCount, boxTrialCount, incomeSwipeRefreshLayout, ivCalendarBack, ivCalendarNext,
          ivLiveCount, ivOccasionCount, ivQuestionCount, ivReloadIncome, ivSendReportIncome,
          ivTrialCount, recyclerViewIncomeHistory, tvLiveCount, tvLiveIncomeSummary, tvMonth,
          tvMonthlyIncome, tvOccasionCount, tvOccasionIncomeSummary, tvQuestionCount,
          tvQuestionIncomeSummary, tvSeerHistoryTitle, tvToolbarTitle, tvTrialCount,
          tvTrialIncomeSummary, userProfileToolbar);
    }
    // Reached only through a break. getResourceName turns the stored ID into its
    // package:type/entry form, so a missing ivReloadIncome produces a message ending in
    // id/ivReloadIncome.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
