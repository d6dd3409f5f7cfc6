/*
 * Binds the activity_shop layout to twelve typed views under a CoordinatorLayout root: the toolbar
 * and its title, a close button, a banner, a tab layout with a pager, a remaining-coin text, and a
 * referral code input with its container, confirm control and two message texts. inflate builds
 * the tree and delegates to bind. bind looks up each id in alphabetical field order and constructs
 * the binding only when all twelve exist.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixnorix.ixnorix.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityShopBinding implements ViewBinding {
  /**
   * bind casts the passed view to CoordinatorLayout, so a root of another class throws
   * ClassCastException there.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView alertReferralCodeTextView;

  @NonNull
  public final ImageView bannerImageView;

  /**
   * Typed as TextView, so the layout may place a Button or any other TextView subclass here and
   * bind still accepts it.
   */
  @NonNull
  public final TextView confirmReferralCodeButton;

  /**
   * EditText is itself a TextView subclass; a plain TextView at this id would be found by the
   * lookup but would fail the cast in bind.
   */
  @NonNull
  public final EditText referralCodeEditText;

  @NonNull
  public final FrameLayout referralCodeEditTextContainer;

  @NonNull
  public final ImageView shopCloseButton;

  /**
   * This is the Material TabLayout, so the element at this id must be that class or a subclass.
   */
  @NonNull
  public final TabLayout shopTabLayout;

  @NonNull
  public final Toolbar shopToolbar;

  @NonNull
  public final TextView toolbarShopTitle;

  @NonNull
  public final TextView tvRemainingCoin;

  @NonNull
  public final TextView validReferralCodeTextView;

  /**
   * This is the androidx.viewpager ViewPager, not ViewPager2. A ViewPager2 at this id would fail
   * the cast in bind, because it does not extend this class.
   */
  @NonNull
  public final ViewPager viewPager;

  private ActivityShopBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView alertReferralCodeTextView, @NonNull ImageView bannerImageView,
      @NonNull TextView confirmReferralCodeButton, @NonNull EditText referralCodeEditText,
      @NonNull FrameLayout referralCodeEditTextContainer, @NonNull ImageView shopCloseButton,
      @NonNull TabLayout shopTabLayout, @NonNull Toolbar shopToolbar,
      @NonNull TextView toolbarShopTitle, @NonNull TextView tvRemainingCoin,
      @NonNull TextView validReferralCodeTextView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.alertReferralCodeTextView = alertReferralCodeTextView;
    this.bannerImageView = bannerImageView;
    this.confirmReferralCodeButton = confirmReferralCodeButton;
    this.referralCodeEditText = referralCodeEditText;
    this.referralCodeEditTextContainer = referralCodeEditTextContainer;
    this.shopCloseButton = shopCloseButton;
    this.shopTabLayout = shopTabLayout;
    this.shopToolbar = shopToolbar;
    this.toolbarShopTitle = toolbarShopTitle;
    this.tvRemainingCoin = tvRemainingCoin;
    this.validReferralCodeTextView = validReferralCodeTextView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false lets the inflater shape the root's layout parameters
    // for it. The root is added to the parent only when attachToParent is set.
    View root = inflater.inflate(R.layout.activity_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups follow field order. If the layout lacked both bannerImageView and viewPager, the
    // message would name bannerImageView, because its check runs first.
    missingId: {
      id = R.id.alertReferralCodeTextView;
      // findChildViewById searches the root's descendants. If rootView is not a ViewGroup, every
      // lookup returns null, and the first id, alertReferralCodeTextView, is the one reported.
      TextView alertReferralCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (alertReferralCodeTextView == null) {
        break missingId;
      }

      id = R.id.bannerImageView;
      ImageView bannerImageView = ViewBindings.findChildViewById(rootView, id);
      if (bannerImageView == null) {
        break missingId;
      }

      id = R.id.confirmReferralCodeButton;
      TextView confirmReferralCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmReferralCodeButton == null) {
        break missingId;
      }

      id = R.id.referralCodeEditText;
      EditText referralCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeEditText == null) {
        break missingId;
      }

      id = R.id.referralCodeEditTextContainer;
      FrameLayout referralCodeEditTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeEditTextContainer == null) {
        break missingId;
      }

      id = R.id.shopCloseButton;
      ImageView shopCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (shopCloseButton == null) {
        break missingId;
      }

      id = R.id.shopTabLayout;
      TabLayout shopTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopTabLayout == null) {
        break missingId;
      }

      id = R.id.shopToolbar;
      Toolbar shopToolbar = ViewBindings.findChildViewById(rootView, id);
      if (shopToolbar == null) {
        break missingId;
      }

      id = R.id.toolbarShopTitle;
      TextView toolbarShopTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarShopTitle == null) {
        break missingId;
      }

      id = R.id.tvRemainingCoin;
      TextView tvRemainingCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingCoin == null) {
        break missingId;
      }

      id = R.id.validReferralCodeTextView;
      TextView validReferralCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (validReferralCodeTextView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The arguments must match the constructor's parameter order; with several adjacent TextView
      // parameters, a swap would still compile.
      return new ActivityShopBinding((CoordinatorLayout) rootView, alertReferralCodeTextView,
          bannerImageView, confirmReferralCodeButton, referralCodeEditText,
          referralCodeEditTextContainer, shopCloseButton, shopTabLayout, shopToolbar,
          toolbarShopTitle, tvRemainingCoin, validReferralCodeTextView, viewPager);
    }
    // The resource name has the form package:id/entry, which identifies exactly which layout
    // element is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
