/*
 * Gives typed access to the views of the user-settings layout, whose root is a NestedScrollView.
 * Callers use inflate to build the tree from the layout resource, or bind to wrap a tree that
 * already exists. Both paths end in bind, which finds sixteen child views by ID in a fixed order
 * and then builds the binding. The scroll view is taken straight from the root instead of being
 * looked up. A missing child stops binding with an exception that names it, so a held instance
 * always has every field set.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class FragmentUserSettingBinding implements ViewBinding {
  /**
   * The root as typed by bind's cast. It is returned by getRoot and is the same object as
   * userSettingScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout boxFollowUs;

  @NonNull
  public final TextView deleteAccountButton;

  @NonNull
  public final ImageView facebookIcon;

  @NonNull
  public final ImageView instagramIcon;

  @NonNull
  public final ImageView lineIcon;

  @NonNull
  public final TextView logoutButton;

  @NonNull
  public final SwitchCompat switchDailyArticleNoti;

  @NonNull
  public final SwitchCompat switchMessageNoti;

  @NonNull
  public final SwitchCompat switchOnlineNoti;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvSwitchMessage;

  @NonNull
  public final TextView tvSwitchOnline;

  @NonNull
  public final TextView tvTermOfUse;

  @NonNull
  public final ImageView twitterIcon;

  /**
   * Public alias of the root view: bind assigns it from rootView instead of searching for it, so
   * it is never a separate view.
   */
  @NonNull
  public final NestedScrollView userSettingScrollView;

  /**
   * Only bind calls this constructor, and only after all lookups have passed. So every argument is
   * non-null, as the NonNull field annotations promise.
   */
  private FragmentUserSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout boxFollowUs, @NonNull TextView deleteAccountButton,
      @NonNull ImageView facebookIcon, @NonNull ImageView instagramIcon,
      @NonNull ImageView lineIcon, @NonNull TextView logoutButton,
      @NonNull SwitchCompat switchDailyArticleNoti, @NonNull SwitchCompat switchMessageNoti,
      @NonNull SwitchCompat switchOnlineNoti, @NonNull TextView tvAppVersion,
      @NonNull TextView tvHelp, @NonNull TextView tvPrivacy, @NonNull TextView tvSwitchMessage,
      @NonNull TextView tvSwitchOnline, @NonNull TextView tvTermOfUse,
      @NonNull ImageView twitterIcon, @NonNull NestedScrollView userSettingScrollView) {
    this.rootView = rootView;
    this.boxFollowUs = boxFollowUs;
    this.deleteAccountButton = deleteAccountButton;
    this.facebookIcon = facebookIcon;
    this.instagramIcon = instagramIcon;
    this.lineIcon = lineIcon;
    this.logoutButton = logoutButton;
    this.switchDailyArticleNoti = switchDailyArticleNoti;
    this.switchMessageNoti = switchMessageNoti;
    this.switchOnlineNoti = switchOnlineNoti;
    this.tvAppVersion = tvAppVersion;
    this.tvHelp = tvHelp;
    this.tvPrivacy = tvPrivacy;
    this.tvSwitchMessage = tvSwitchMessage;
    this.tvSwitchOnline = tvSwitchOnline;
    this.tvTermOfUse = tvTermOfUse;
    this.twitterIcon = twitterIcon;
    this.userSettingScrollView = userSettingScrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent. The root then has no parent-derived layout params
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned View is the layout's own root. That is what
    // bind needs to cast to NestedScrollView.
    View root = inflater.inflate(R.layout.fragment_user_setting, parent, false);
    if (attachToParent) {
      // Attaching by hand requires a non-null parent; attachToParent true with a null parent
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserSettingBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after an early exit it holds the ID of the first view
    // that was not found.
    int id;
    // Every failed check breaks out of this block to the error path below. The constructor runs
    // only when the end of the block is reached.
    missingId: {
      id = R.id.boxFollowUs;
      // Each lookup searches only the descendants of rootView. A null result means the tree has no
      // view with this ID, and the checks below it never run.
      LinearLayout boxFollowUs = ViewBindings.findChildViewById(rootView, id);
      if (boxFollowUs == null) {
        break missingId;
      }

      id = R.id.deleteAccountButton;
      TextView deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = R.id.facebookIcon;
      ImageView facebookIcon = ViewBindings.findChildViewById(rootView, id);
      if (facebookIcon == null) {
        break missingId;
      }

      id = R.id.instagramIcon;
      ImageView instagramIcon = ViewBindings.findChildViewById(rootView, id);
      if (instagramIcon == null) {
        break missingId;
      }

      id = R.id.lineIcon;
      // Lookup order decides which ID is reported. If both lineIcon and tvHelp were absent, only
      // lineIcon would be named, because the block exits at the first failure.
      ImageView lineIcon = ViewBindings.findChildViewById(rootView, id);
      if (lineIcon == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      TextView logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.switchDailyArticleNoti;
      SwitchCompat switchDailyArticleNoti = ViewBindings.findChildViewById(rootView, id);
      if (switchDailyArticleNoti == null) {
        break missingId;
      }

      id = R.id.switchMessageNoti;
      SwitchCompat switchMessageNoti = ViewBindings.findChildViewById(rootView, id);
      if (switchMessageNoti == null) {
        break missingId;
      }

      id = R.id.switchOnlineNoti;
      SwitchCompat switchOnlineNoti = ViewBindings.findChildViewById(rootView, id);
      if (switchOnlineNoti == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvSwitchMessage;
      TextView tvSwitchMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchMessage == null) {
        break missingId;
      }

      id = R.id.tvSwitchOnline;
      TextView tvSwitchOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchOnline == null) {
        break missingId;
      }

      id = R.id.tvTermOfUse;
      TextView tvTermOfUse = ViewBindings.findChildViewById(rootView, id);
      if (tvTermOfUse == null) {
        break missingId;
      }

      id = R.id.twitterIcon;
      ImageView twitterIcon = ViewBindings.findChildViewById(rootView, id);
      if (twitterIcon == null) {
        break missingId;
      }

      // The root itself is used rather than a child lookup, because findChildViewById does not
      // match rootView. No null check is needed, but the cast throws ClassCastException if the
      // root is not a NestedScrollView.
      NestedScrollView userSettingScrollView = (NestedScrollView) rootView;

      return new FragmentUserSettingBinding((NestedScrollView) rootView, boxFollowUs,
          deleteAccountButton, facebookIcon, instagramIcon, lineIcon, logoutButton,
          switchDailyArticleNoti, switchMessageNoti, switchOnlineNoti, tvAppVersion, tvHelp,
          tvPrivacy, tvSwitchMessage, tvSwitchOnline, tvTermOfUse, twitterIcon,
          userSettingScrollView);
    }
    // getResourceName gives the full resource name. An absent twitterIcon yields "Missing required
    // view with ID: com.ixnorix.ixnorix:id/twitterIcon". A NullPointerException is used even
    // though the cause is a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
