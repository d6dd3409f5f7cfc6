/*
 * Gives typed access to the views of the user-profile layout. Either inflate overload builds the
 * layout's view tree and passes the root to bind. bind looks up 33 required descendants by id and
 * either builds a binding or throws an exception naming the first id it could not find. The root
 * must be a LinearLayout, and the same view is stored both as the private root and as
 * userProfileContainer. Callers use getRoot() as the screen's view and read the public final
 * fields, which the constructor sets once and nothing reassigns.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

/**
 * Instances come only from bind, so every field refers to a view found in one inflated tree.
 */
public final class FragmentUserProfileBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; it is the same object as
   * userProfileContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names match their view ids as written in the layout, including this one's capital first
   * letter.
   */
  @NonNull
  public final TextView SeerFavoriteTitleTextView;

  @NonNull
  public final LinearLayout boxContent;

  @NonNull
  public final LinearLayout boxInformation;

  @NonNull
  public final ConstraintLayout boxProfileInfo;

  @NonNull
  public final LinearLayout buyCoinButton;

  @NonNull
  public final TextView coinDescriptionTextView;

  @NonNull
  public final ImageView coinImageView;

  /**
   * The three divider fields are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View dividerLeft;

  @NonNull
  public final View dividerRight;

  @NonNull
  public final ConstraintLayout editProfileButton;

  @NonNull
  public final ImageView editProfileImageView;

  @NonNull
  public final ConstraintLayout editProfileSectionViewGroup;

  @NonNull
  public final ImageView ivProfilePicture;

  @NonNull
  public final TextView menuSettingButton;

  @NonNull
  public final TextView noFavoriteSeerTextView;

  @NonNull
  public final ImageView oldEditProfileButton;

  @NonNull
  public final TextView oldTvUserRemainingCoin;

  @NonNull
  public final ConstraintLayout referralButton;

  @NonNull
  public final TextView referralDescriptionTextView1;

  @NonNull
  public final TextView referralDescriptionTextView2;

  @NonNull
  public final ImageView referralImageView;

  @NonNull
  public final ConstraintLayout referralSectionViewGroup;

  @NonNull
  public final ConstraintLayout remainingCoinSectionViewGroup;

  @NonNull
  public final TextView remainingCoinTextView;

  @NonNull
  public final RecyclerView seerFavoriteRecyclerView;

  @NonNull
  public final TextView textBirthDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * This field is filled by casting the root in bind, not by an id lookup.
   */
  @NonNull
  public final LinearLayout userProfileContainer;

  @NonNull
  public final NestedScrollView userProfileScrollView;

  @NonNull
  public final SwipeRefreshLayout userProfileSwipeRefreshLayout;

  @NonNull
  public final Toolbar userProfileToolbar;

  @NonNull
  public final LinearLayout userSettingButton;

  private FragmentUserProfileBinding(@NonNull LinearLayout rootView,
      @NonNull TextView SeerFavoriteTitleTextView, @NonNull LinearLayout boxContent,
      @NonNull LinearLayout boxInformation, @NonNull ConstraintLayout boxProfileInfo,
      @NonNull LinearLayout buyCoinButton, @NonNull TextView coinDescriptionTextView,
      @NonNull ImageView coinImageView, @NonNull View divider, @NonNull View dividerLeft,
      @NonNull View dividerRight, @NonNull ConstraintLayout editProfileButton,
      @NonNull ImageView editProfileImageView,
      @NonNull ConstraintLayout editProfileSectionViewGroup, @NonNull ImageView ivProfilePicture,
      @NonNull TextView menuSettingButton, @NonNull TextView noFavoriteSeerTextView,
      @NonNull ImageView oldEditProfileButton, @NonNull TextView oldTvUserRemainingCoin,
      @NonNull ConstraintLayout referralButton, @NonNull TextView referralDescriptionTextView1,
      @NonNull TextView referralDescriptionTextView2, @NonNull ImageView referralImageView,
      @NonNull ConstraintLayout referralSectionViewGroup,
      @NonNull ConstraintLayout remainingCoinSectionViewGroup,
      @NonNull TextView remainingCoinTextView, @NonNull RecyclerView seerFavoriteRecyclerView,
      @NonNull TextView textBirthDate, @NonNull TextView tvName, @NonNull TextView tvToolbarTitle,
      @NonNull LinearLayout userProfileContainer, @NonNull NestedScrollView userProfileScrollView,
      @NonNull SwipeRefreshLayout userProfileSwipeRefreshLayout,
      @NonNull Toolbar userProfileToolbar, @NonNull LinearLayout userSettingButton) {
    this.rootView = rootView;
    this.SeerFavoriteTitleTextView = SeerFavoriteTitleTextView;
    this.boxContent = boxContent;
    this.boxInformation = boxInformation;
    this.boxProfileInfo = boxProfileInfo;
    this.buyCoinButton = buyCoinButton;
    this.coinDescriptionTextView = coinDescriptionTextView;
    this.coinImageView = coinImageView;
    this.divider = divider;
    this.dividerLeft = dividerLeft;
    this.dividerRight = dividerRight;
    this.editProfileButton = editProfileButton;
    this.editProfileImageView = editProfileImageView;
    this.editProfileSectionViewGroup = editProfileSectionViewGroup;
    this.ivProfilePicture = ivProfilePicture;
    this.menuSettingButton = menuSettingButton;
    this.noFavoriteSeerTextView = noFavoriteSeerTextView;
    this.oldEditProfileButton = oldEditProfileButton;
    this.oldTvUserRemainingCoin = oldTvUserRemainingCoin;
    this.referralButton = referralButton;
    this.referralDescriptionTextView1 = referralDescriptionTextView1;
    this.referralDescriptionTextView2 = referralDescriptionTextView2;
    this.referralImageView = referralImageView;
    this.referralSectionViewGroup = referralSectionViewGroup;
    this.remainingCoinSectionViewGroup = remainingCoinSectionViewGroup;
    this.remainingCoinTextView = remainingCoinTextView;
    this.seerFavoriteRecyclerView = seerFavoriteRecyclerView;
    this.textBirthDate = textBirthDate;
    this.tvName = tvName;
    this.tvToolbarTitle = tvToolbarTitle;
    this.userProfileContainer = userProfileContainer;
    this.userProfileScrollView = userProfileScrollView;
    this.userProfileSwipeRefreshLayout = userProfileSwipeRefreshLayout;
    this.userProfileToolbar = userProfileToolbar;
    this.userSettingButton = userSettingButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The return type is narrowed from View to LinearLayout, so callers get LinearLayout methods
    // without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the layout's root layout_* attributes into layout
    // params, so the caller's container decides how the root is sized.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here because with true the inflater returns the parent
    // instead of the layout root. The parent is still passed so the root gets layout params that
    // fit it.
    View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
    // Attaching is done by hand after inflation. Passing attachToParent as true with a null parent
    // fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root attached just above stays in the parent.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a LinearLayout, or the casts below throw
   * ClassCastException.
   */
  @NonNull
  public static FragmentUserProfileBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // Each step stores the id before the lookup, so when a break leaves the block, id holds the
    // view that was missing. Only the first missing view in this order is reported. For example,
    // if boxContent is absent, the lookup of SeerFavoriteTitleTextView succeeds and the boxContent
    // lookup breaks out with id equal to R.id.boxContent.
    missingId: {
      id = R.id.SeerFavoriteTitleTextView;
      // ViewBindings.findChildViewById searches the root's children and their subtrees, not the
      // root itself. If an id appears more than once, the match in the earliest child subtree is
      // returned.
      TextView SeerFavoriteTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (SeerFavoriteTitleTextView == null) {
        break missingId;
      }

      id = R.id.boxContent;
      LinearLayout boxContent = ViewBindings.findChildViewById(rootView, id);
      if (boxContent == null) {
        break missingId;
      }

      id = R.id.boxInformation;
      LinearLayout boxInformation = ViewBindings.findChildViewById(rootView, id);
      if (boxInformation == null) {
        break missingId;
      }

      id = R.id.boxProfileInfo;
      ConstraintLayout boxProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (boxProfileInfo == null) {
        break missingId;
      }

      id = R.id.buyCoinButton;
      LinearLayout buyCoinButton = ViewBindings.findChildViewById(rootView, id);
      if (buyCoinButton == null) {
        break missingId;
      }

      id = R.id.coinDescriptionTextView;
      TextView coinDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (coinDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.coinImageView;
      ImageView coinImageView = ViewBindings.findChildViewById(rootView, id);
      if (coinImageView == null) {
        break missingId;
      }

      id = R.id.divider;
      // The divider views are looked up as plain View, so any view type with these ids is
      // accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerLeft;
      View dividerLeft = ViewBindings.findChildViewById(rootView, id);
      if (dividerLeft == null) {
        break missingId;
      }

      id = R.id.dividerRight;
      View dividerRight = ViewBindings.findChildViewById(rootView, id);
      if (dividerRight == null) {
        break missingId;
      }

      id = R.id.editProfileButton;
      ConstraintLayout editProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (editProfileButton == null) {
        break missingId;
      }

      id = R.id.editProfileImageView;
      ImageView editProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (editProfileImageView == null) {
        break missingId;
      }

      id = R.id.editProfileSectionViewGroup;
      ConstraintLayout editProfileSectionViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (editProfileSectionViewGroup == null) {
        break missingId;
      }

      id = R.id.ivProfilePicture;
      ImageView ivProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePicture == null) {
        break missingId;
      }

      id = R.id.menuSettingButton;
      TextView menuSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (menuSettingButton == null) {
        break missingId;
      }

      id = R.id.noFavoriteSeerTextView;
      TextView noFavoriteSeerTextView = ViewBindings.findChildViewById(rootView, id);
      if (noFavoriteSeerTextView == null) {
        break missingId;
      }

      id = R.id.oldEditProfileButton;
      ImageView oldEditProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (oldEditProfileButton == null) {
        break missingId;
      }

      id = R.id.oldTvUserRemainingCoin;
      TextView oldTvUserRemainingCoin = ViewBindings.findChildViewById(rootView, id);
      if (oldTvUserRemainingCoin == null) {
        break missingId;
      }

      id = R.id.referralButton;
      ConstraintLayout referralButton = ViewBindings.findChildViewById(rootView, id);
      if (referralButton == null) {
        break missingId;
      }

      id = R.id.referralDescriptionTextView1;
      TextView referralDescriptionTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (referralDescriptionTextView1 == null) {
        break missingId;
      }

      id = R.id.referralDescriptionTextView2;
      TextView referralDescriptionTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (referralDescriptionTextView2 == null) {
        break missingId;
      }

      id = R.id.referralImageView;
      ImageView referralImageView = ViewBindings.findChildViewById(rootView, id);
      if (referralImageView == null) {
        break missingId;
      }

      id = R.id.referralSectionViewGroup;
      ConstraintLayout referralSectionViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (referralSectionViewGroup == null) {
        break missingId;
      }

      id = R.id.remainingCoinSectionViewGroup;
      ConstraintLayout remainingCoinSectionViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (remainingCoinSectionViewGroup == null) {
        break missingId;
      }

      id = R.id.remainingCoinTextView;
      TextView remainingCoinTextView = ViewBindings.findChildViewById(rootView, id);
      if (remainingCoinTextView == null) {
        break missingId;
      }

      id = R.id.seerFavoriteRecyclerView;
      RecyclerView seerFavoriteRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (seerFavoriteRecyclerView == null) {
        break missingId;
      }

      id = R.id.textBirthDate;
      TextView textBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (textBirthDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The root itself cannot be found by findChildViewById, which searches only children, so it
      // is taken from the cast directly. The cast throws here if the root is not a LinearLayout,
      // before the remaining lookups run.
      LinearLayout userProfileContainer = (LinearLayout) rootView;

      id = R.id.userProfileScrollView;
      NestedScrollView userProfileScrollView = ViewBindings.findChildViewById(rootView, id);
      if (userProfileScrollView == null) {
        break missingId;
      }

      id = R.id.userProfileSwipeRefreshLayout;
      SwipeRefreshLayout userProfileSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (userProfileSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.userProfileToolbar;
      Toolbar userProfileToolbar = ViewBindings.findChildViewById(rootView, id);
      if (userProfileToolbar == null) {
        break missingId;
      }

      id = R.id.userSettingButton;
      LinearLayout userSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (userSettingButton == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as userProfileContainer.
      return new FragmentUserProfileBinding((LinearLayout) rootView, SeerFavoriteTitleTextView,
          boxContent, boxInformation, boxProfileInfo, buyCoinButton, coinDescriptionTextView,
          coinImageView, divider, dividerLeft, dividerRight, editProfileButton,
          editProfileImageView, editProfileSectionViewGroup, ivProfilePicture, menuSettingButton,
          noFavoriteSeerTextView, oldEditProfileButton, oldTvUserRemainingCoin, referralButton,
          referralDescriptionTextView1, referralDescriptionTextView2, referralImageView,
          referralSectionViewGroup, remainingCoinSectionViewGroup, remainingCoinTextView,
          seerFavoriteRecyclerView, textBirthDate, tvName, tvToolbarTitle, userProfileContainer,
          userProfileScrollView, userProfileSwipeRefreshLayout, userProfileToolbar,
          userSettingButton);
    }
    // This line is reached only through a break, so id is the missing view's id. getResourceName
    // turns it into a "package:type/entry" string, such as "com.ixnorix.ixnorix:id/tvName".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view throws an exception instead of returning a partial binding. The message ends
    // with the resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
