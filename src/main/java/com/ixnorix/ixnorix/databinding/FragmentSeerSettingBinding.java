/*
 * Gives a fragment typed, non-null references to every view of the settings layout. These include
 * the email and phone rows with their icons, the message notification switch, several text views
 * such as tvHelp, tvPrivacy and tvAppVersion, four social icons, and the logout and delete-account
 * text views. The inflate overloads create the layout and pass its root to bind. bind looks up all
 * twenty-one children by id and returns a binding only when each one exists. The top scroll view
 * is kept both as rootView and as seerSettingScrollView.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class FragmentSeerSettingBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot; bind stores the same object in seerSettingScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout boxFollowUs;

  /**
   * Declared as TextView, like logoutButton, so only TextView methods are available on it without
   * a cast.
   */
  @NonNull
  public final TextView deleteAccountButton;

  @NonNull
  public final ImageView facebookIcon;

  @NonNull
  public final ImageView instagramIcon;

  @NonNull
  public final ImageView ivChangeEmail;

  @NonNull
  public final ImageView ivChangePhoneNumber;

  @NonNull
  public final ConstraintLayout layoutEmail;

  @NonNull
  public final ConstraintLayout layoutPhoneNumber;

  @NonNull
  public final ImageView lineIcon;

  @NonNull
  public final TextView logoutButton;

  /**
   * Not looked up by id: bind assigns the cast root here, so it is the same object as rootView.
   */
  @NonNull
  public final NestedScrollView seerSettingScrollView;

  /**
   * SwitchCompat from AppCompat. The layout must use this class for the id, since a plain Switch
   * is not a SwitchCompat and would fail the cast in bind.
   */
  @NonNull
  public final SwitchCompat switchMessageNoti;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvBlockedMembers;

  @NonNull
  public final TextView tvCondition;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailTitle;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final ImageView twitterIcon;

  /**
   * Takes the root plus twenty-two views in field-name order. Only bind calls it, and only after
   * every lookup has succeeded.
   */
  private FragmentSeerSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout boxFollowUs, @NonNull TextView deleteAccountButton,
      @NonNull ImageView facebookIcon, @NonNull ImageView instagramIcon,
      @NonNull ImageView ivChangeEmail, @NonNull ImageView ivChangePhoneNumber,
      @NonNull ConstraintLayout layoutEmail, @NonNull ConstraintLayout layoutPhoneNumber,
      @NonNull ImageView lineIcon, @NonNull TextView logoutButton,
      @NonNull NestedScrollView seerSettingScrollView, @NonNull SwitchCompat switchMessageNoti,
      @NonNull TextView tvAppVersion, @NonNull TextView tvBlockedMembers,
      @NonNull TextView tvCondition, @NonNull TextView tvEmail, @NonNull TextView tvEmailTitle,
      @NonNull TextView tvHelp, @NonNull TextView tvPhoneNumber, @NonNull TextView tvPhoneTitle,
      @NonNull TextView tvPrivacy, @NonNull ImageView twitterIcon) {
    this.rootView = rootView;
    this.boxFollowUs = boxFollowUs;
    this.deleteAccountButton = deleteAccountButton;
    this.facebookIcon = facebookIcon;
    this.instagramIcon = instagramIcon;
    this.ivChangeEmail = ivChangeEmail;
    this.ivChangePhoneNumber = ivChangePhoneNumber;
    this.layoutEmail = layoutEmail;
    this.layoutPhoneNumber = layoutPhoneNumber;
    this.lineIcon = lineIcon;
    this.logoutButton = logoutButton;
    this.seerSettingScrollView = seerSettingScrollView;
    this.switchMessageNoti = switchMessageNoti;
    this.tvAppVersion = tvAppVersion;
    this.tvBlockedMembers = tvBlockedMembers;
    this.tvCondition = tvCondition;
    this.tvEmail = tvEmail;
    this.tvEmailTitle = tvEmailTitle;
    this.tvHelp = tvHelp;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvPrivacy = tvPrivacy;
    this.twitterIcon = twitterIcon;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout parameters and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentSeerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so layout parameters come from parent, then
   * attaches by hand only if asked. Passing true with a null parent throws at addView.
   */
  @NonNull
  public static FragmentSeerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_seer_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each child by id in alphabetical field order and stops at the first one missing. The
   * order therefore decides which id the exception names when several are absent.
   */
  @NonNull
  public static FragmentSeerSettingBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check below skips the return and falls through to the throw with id
    // unchanged.
    missingId: {
      id = R.id.boxFollowUs;
      // findChildViewById returns the view typed to the variable it is assigned to. A view with
      // this id but a different class therefore throws ClassCastException here instead of breaking
      // out.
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

      id = R.id.ivChangeEmail;
      ImageView ivChangeEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeEmail == null) {
        break missingId;
      }

      id = R.id.ivChangePhoneNumber;
      ImageView ivChangePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivChangePhoneNumber == null) {
        break missingId;
      }

      id = R.id.layoutEmail;
      ConstraintLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layoutPhoneNumber;
      ConstraintLayout layoutPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoneNumber == null) {
        break missingId;
      }

      id = R.id.lineIcon;
      ImageView lineIcon = ViewBindings.findChildViewById(rootView, id);
      if (lineIcon == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      TextView logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      // This cast sits in alphabetical position between lookups but does not set id. A root that
      // is not a NestedScrollView throws ClassCastException before the remaining lookups run.
      NestedScrollView seerSettingScrollView = (NestedScrollView) rootView;

      id = R.id.switchMessageNoti;
      SwitchCompat switchMessageNoti = ViewBindings.findChildViewById(rootView, id);
      if (switchMessageNoti == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvBlockedMembers;
      TextView tvBlockedMembers = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockedMembers == null) {
        break missingId;
      }

      id = R.id.tvCondition;
      TextView tvCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvEmailTitle;
      TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvPhoneTitle;
      TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // Last lookup; passing it means all twenty-one ids were found.
      id = R.id.twitterIcon;
      ImageView twitterIcon = ViewBindings.findChildViewById(rootView, id);
      if (twitterIcon == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Swapping two views of the
      // same type would still compile but bind the wrong widgets to the fields.
      return new FragmentSeerSettingBinding((NestedScrollView) rootView, boxFollowUs,
          deleteAccountButton, facebookIcon, instagramIcon, ivChangeEmail, ivChangePhoneNumber,
          layoutEmail, layoutPhoneNumber, lineIcon, logoutButton, seerSettingScrollView,
          switchMessageNoti, tvAppVersion, tvBlockedMembers, tvCondition, tvEmail, tvEmailTitle,
          tvHelp, tvPhoneNumber, tvPhoneTitle, tvPrivacy, twitterIcon);
    }
    // If, say, switchMessageNoti were absent, id would hold R.id.switchMessageNoti and the
    // exception message would end with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
