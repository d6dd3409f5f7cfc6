/*
 * Holds typed references to the views of the activity_seer_detail layout, whose root is a
 * CoordinatorLayout, and fills them in one pass. inflate creates the tree from the layout and
 * passes the root to bind. bind looks up 26 required child views by id, one after another. It
 * either hands them all to the private constructor or stops at the first missing one and throws
 * with that id's resource name. After bind returns, every field is non-null and fixed, so callers
 * read views straight from the fields and use getRoot as the view tree's top.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixnorix.ixnorix.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivitySeerDetailBinding implements ViewBinding {
  /**
   * Not looked up by id: bind casts the view it is given, and getRoot returns it typed as
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public view field is final and set once in the constructor, so a layout that is inflated
   * again needs a new binding rather than updated fields.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ConstraintLayout boxLevel;

  @NonNull
  public final ImageView btnReportSeer;

  /**
   * buttonSeerService and llButtonSeerService are distinct views with distinct ids and types, and
   * bind checks each on its own.
   */
  @NonNull
  public final ConstraintLayout buttonSeerService;

  @NonNull
  public final FrameLayout collapsingToolbarItemsContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivIcOnVacation;

  @NonNull
  public final ImageView ivSeerAvatar;

  @NonNull
  public final ImageView ivSeerLevel;

  @NonNull
  public final ImageView ivSparkles;

  @NonNull
  public final ImageView ivToolbarAvatar;

  @NonNull
  public final LinearLayout llButtonSeerService;

  @NonNull
  public final AppBarLayout mainAppbar;

  @NonNull
  public final CollapsingToolbarLayout mainCollapsing;

  @NonNull
  public final LinearLayout mainLayoutTitle;

  @NonNull
  public final ImageView popularTagImageView;

  @NonNull
  public final NestedScrollView seerDetailScrollView;

  @NonNull
  public final Toolbar seerProfileToolbar;

  @NonNull
  public final ViewPager seerProfileViewPager;

  @NonNull
  public final TextView tvButtonText;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvOnlineStatus;

  @NonNull
  public final TextView tvSeerDisplayName;

  @NonNull
  public final TextView tvSeerLevelTitle;

  @NonNull
  public final TextView tvToolbarSeerName;

  /**
   * Takes the root and then the 26 views in the same order as the fields. Many neighbouring
   * parameters share a type, so a swapped argument still compiles and silently binds a field to
   * the wrong view.
   */
  private ActivitySeerDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView backButton, @NonNull ConstraintLayout boxLevel,
      @NonNull ImageView btnReportSeer, @NonNull ConstraintLayout buttonSeerService,
      @NonNull FrameLayout collapsingToolbarItemsContainer,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivCoin,
      @NonNull ImageView ivIcOnVacation, @NonNull ImageView ivSeerAvatar,
      @NonNull ImageView ivSeerLevel, @NonNull ImageView ivSparkles,
      @NonNull ImageView ivToolbarAvatar, @NonNull LinearLayout llButtonSeerService,
      @NonNull AppBarLayout mainAppbar, @NonNull CollapsingToolbarLayout mainCollapsing,
      @NonNull LinearLayout mainLayoutTitle, @NonNull ImageView popularTagImageView,
      @NonNull NestedScrollView seerDetailScrollView, @NonNull Toolbar seerProfileToolbar,
      @NonNull ViewPager seerProfileViewPager, @NonNull TextView tvButtonText,
      @NonNull TextView tvCoin, @NonNull TextView tvOnlineStatus,
      @NonNull TextView tvSeerDisplayName, @NonNull TextView tvSeerLevelTitle,
      @NonNull TextView tvToolbarSeerName) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.boxLevel = boxLevel;
    this.btnReportSeer = btnReportSeer;
    this.buttonSeerService = buttonSeerService;
    this.collapsingToolbarItemsContainer = collapsingToolbarItemsContainer;
    this.fragmentContainer = fragmentContainer;
    this.ivCoin = ivCoin;
    this.ivIcOnVacation = ivIcOnVacation;
    this.ivSeerAvatar = ivSeerAvatar;
    this.ivSeerLevel = ivSeerLevel;
    this.ivSparkles = ivSparkles;
    this.ivToolbarAvatar = ivToolbarAvatar;
    this.llButtonSeerService = llButtonSeerService;
    this.mainAppbar = mainAppbar;
    this.mainCollapsing = mainCollapsing;
    this.mainLayoutTitle = mainLayoutTitle;
    this.popularTagImageView = popularTagImageView;
    this.seerDetailScrollView = seerDetailScrollView;
    this.seerProfileToolbar = seerProfileToolbar;
    this.seerProfileViewPager = seerProfileViewPager;
    this.tvButtonText = tvButtonText;
    this.tvCoin = tvCoin;
    this.tvOnlineStatus = tvOnlineStatus;
    this.tvSeerDisplayName = tvSeerDisplayName;
    this.tvSeerLevelTitle = tvSeerLevelTitle;
    this.tvToolbarSeerName = tvToolbarSeerName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater whatever attachToParent says, so it returns the layout root
    // rather than the parent and bind always receives the root. With attachToParent true and a
    // null parent, the addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_seer_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated view tree of this layout, not only one from inflate; it creates
   * no views, it only finds and casts them.
   */
  @NonNull
  public static ActivitySeerDetailBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    // Lookups run in field order, so the reported id is the first missing one in that order. If
    // both ivCoin and tvCoin are absent, id still holds R.id.ivCoin when the block is left, and
    // the message names ivCoin.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.boxLevel;
      ConstraintLayout boxLevel = ViewBindings.findChildViewById(rootView, id);
      if (boxLevel == null) {
        break missingId;
      }

      id = R.id.btnReportSeer;
      ImageView btnReportSeer = ViewBindings.findChildViewById(rootView, id);
      if (btnReportSeer == null) {
        break missingId;
      }

      id = R.id.buttonSeerService;
      // The generic lookup result is cast to the declared type on assignment. A view with this id
      // but of another type throws ClassCastException instead of reaching the missing-id message.
      ConstraintLayout buttonSeerService = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeerService == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarItemsContainer;
      FrameLayout collapsingToolbarItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarItemsContainer == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ivCoin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.ivIcOnVacation;
      ImageView ivIcOnVacation = ViewBindings.findChildViewById(rootView, id);
      if (ivIcOnVacation == null) {
        break missingId;
      }

      id = R.id.ivSeerAvatar;
      ImageView ivSeerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSeerAvatar == null) {
        // ivSeerAvatar and ivToolbarAvatar are separate ImageViews, as are tvSeerDisplayName and
        // tvToolbarSeerName, so setting one leaves the other unchanged.
        break missingId;
      }

      id = R.id.ivSeerLevel;
      ImageView ivSeerLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivSeerLevel == null) {
        break missingId;
      }

      id = R.id.ivSparkles;
      ImageView ivSparkles = ViewBindings.findChildViewById(rootView, id);
      if (ivSparkles == null) {
        break missingId;
      }

      id = R.id.ivToolbarAvatar;
      ImageView ivToolbarAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarAvatar == null) {
        break missingId;
      }

      id = R.id.llButtonSeerService;
      LinearLayout llButtonSeerService = ViewBindings.findChildViewById(rootView, id);
      if (llButtonSeerService == null) {
        break missingId;
      }

      id = R.id.mainAppbar;
      // The app bar, the collapsing layout and the toolbar are plain required children here; bind
      // sets up no scrolling or collapsing behaviour, it only finds them.
      AppBarLayout mainAppbar = ViewBindings.findChildViewById(rootView, id);
      if (mainAppbar == null) {
        break missingId;
      }

      id = R.id.mainCollapsing;
      CollapsingToolbarLayout mainCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (mainCollapsing == null) {
        break missingId;
      }

      id = R.id.mainLayoutTitle;
      LinearLayout mainLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainLayoutTitle == null) {
        break missingId;
      }

      id = R.id.popularTagImageView;
      ImageView popularTagImageView = ViewBindings.findChildViewById(rootView, id);
      if (popularTagImageView == null) {
        break missingId;
      }

      id = R.id.seerDetailScrollView;
      NestedScrollView seerDetailScrollView = ViewBindings.findChildViewById(rootView, id);
      if (seerDetailScrollView == null) {
        break missingId;
      }

      id = R.id.seerProfileToolbar;
      Toolbar seerProfileToolbar = ViewBindings.findChildViewById(rootView, id);
      if (seerProfileToolbar == null) {
        break missingId;
      }

      id = R.id.seerProfileViewPager;
      // The ViewPager is kept as found, with no adapter attached here; its pages are filled by
      // whoever holds the binding.
      ViewPager seerProfileViewPager = ViewBindings.findChildViewById(rootView, id);
      if (seerProfileViewPager == null) {
        break missingId;
      }

      id = R.id.tvButtonText;
      TextView tvButtonText = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonText == null) {
        break missingId;
      }

      id = R.id.tvCoin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tvOnlineStatus;
      TextView tvOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineStatus == null) {
        break missingId;
      }

      id = R.id.tvSeerDisplayName;
      TextView tvSeerDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (tvSeerDisplayName == null) {
        break missingId;
      }

      id = R.id.tvSeerLevelTitle;
      TextView tvSeerLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeerLevelTitle == null) {
        break missingId;
      }

      id = R.id.tvToolbarSeerName;
      TextView tvToolbarSeerName = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarSeerName == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. rootView is cast here, which throws
      // ClassCastException for a root that is not a CoordinatorLayout, and only after all 26
      // lookups have passed.
      return new ActivitySeerDetailBinding((CoordinatorLayout) rootView, backButton, boxLevel,
          btnReportSeer, buttonSeerService, collapsingToolbarItemsContainer, fragmentContainer,
          ivCoin, ivIcOnVacation, ivSeerAvatar, ivSeerLevel, ivSparkles, ivToolbarAvatar,
          llButtonSeerService, mainAppbar, mainCollapsing, mainLayoutTitle, popularTagImageView,
          seerDetailScrollView, seerProfileToolbar, seerProfileViewPager, tvButtonText, tvCoin,
          tvOnlineStatus, tvSeerDisplayName, tvSeerLevelTitle, tvToolbarSeerName);
    }
    // Runs only after a break, since the block otherwise returns. getResourceName gives the full
    // package:id/name form, so the message says exactly which layout id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
