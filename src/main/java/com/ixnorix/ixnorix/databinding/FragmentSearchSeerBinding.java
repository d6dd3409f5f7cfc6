/*
 * Gives typed, final references to the views of the fragment_search_seer layout, so a fragment can
 * use them without repeated id lookups. The inflate overloads build the view tree and funnel into
 * bind. bind checks each required id beneath the root, casts the root to RelativeLayout and passes
 * everything to the private constructor. bind throws as soon as one id is missing, so a returned
 * binding holds a non-null view in every field. getRoot hands back the root that bind received.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;
import com.ixnorix.ixnorix.util.customview.RecyclerViewWithMaxHeight;
import com.ixnorix.ixnorix.util.customview.UnreadTextView;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentSearchSeerBinding implements ViewBinding {
  /**
   * The layout root, which bind casts to RelativeLayout; searchSeerContainer points to the same
   * object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout appointmentButton;

  @NonNull
  public final ImageView appointmentImageView;

  @NonNull
  public final RelativeLayout appointmentListHolder;

  @NonNull
  public final LinearLayout appointmentListView;

  @NonNull
  public final RecyclerViewWithMaxHeight appointmentRecyclerView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final CardView boxSearch;

  @NonNull
  public final FrameLayout dismissAppointmentView;

  @NonNull
  public final FrameLayout freeCallContainer;

  @NonNull
  public final ImageView ivCloseShareReferralCodeBtn;

  @NonNull
  public final RecyclerView recyclerViewSearch;

  @NonNull
  public final RecyclerView recyclerViewSearchSeer;

  /**
   * Set from the root view itself rather than from an id lookup, so it is identical to what
   * getRoot() returns.
   */
  @NonNull
  public final RelativeLayout searchSeerContainer;

  @NonNull
  public final View searchSeerDivider;

  @NonNull
  public final EditText searchSeerEditText;

  @NonNull
  public final Toolbar searchSeerToolbar;

  @NonNull
  public final LinearLayout searchSeerViewGroup;

  @NonNull
  public final ImageView seerDisplayModeImageView;

  @NonNull
  public final ImageView seerFilterImageView;

  @NonNull
  public final FrameLayout seerFragmentContainer;

  @NonNull
  public final ImageView shareReferralCodeButton;

  @NonNull
  public final ConstraintLayout shareReferralCodeContainer;

  @NonNull
  public final RelativeLayout transparentOverlay;

  @NonNull
  public final UnreadTextView tvAppointmentDotView;

  @NonNull
  public final TextView userCoinTextView;

  /**
   * Only bind calls this, after confirming every view. It does no checking of its own and stores
   * each reference; rootView and searchSeerContainer receive the same RelativeLayout.
   */
  private FragmentSearchSeerBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout appointmentButton,
      @NonNull ImageView appointmentImageView, @NonNull RelativeLayout appointmentListHolder,
      @NonNull LinearLayout appointmentListView,
      @NonNull RecyclerViewWithMaxHeight appointmentRecyclerView, @NonNull ImageView backButton,
      @NonNull CardView boxSearch, @NonNull FrameLayout dismissAppointmentView,
      @NonNull FrameLayout freeCallContainer, @NonNull ImageView ivCloseShareReferralCodeBtn,
      @NonNull RecyclerView recyclerViewSearch, @NonNull RecyclerView recyclerViewSearchSeer,
      @NonNull RelativeLayout searchSeerContainer, @NonNull View searchSeerDivider,
      @NonNull EditText searchSeerEditText, @NonNull Toolbar searchSeerToolbar,
      @NonNull LinearLayout searchSeerViewGroup, @NonNull ImageView seerDisplayModeImageView,
      @NonNull ImageView seerFilterImageView, @NonNull FrameLayout seerFragmentContainer,
      @NonNull ImageView shareReferralCodeButton,
      @NonNull ConstraintLayout shareReferralCodeContainer,
      @NonNull RelativeLayout transparentOverlay, @NonNull UnreadTextView tvAppointmentDotView,
      @NonNull TextView userCoinTextView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.appointmentButton = appointmentButton;
    this.appointmentImageView = appointmentImageView;
    this.appointmentListHolder = appointmentListHolder;
    this.appointmentListView = appointmentListView;
    this.appointmentRecyclerView = appointmentRecyclerView;
    this.backButton = backButton;
    this.boxSearch = boxSearch;
    this.dismissAppointmentView = dismissAppointmentView;
    this.freeCallContainer = freeCallContainer;
    this.ivCloseShareReferralCodeBtn = ivCloseShareReferralCodeBtn;
    this.recyclerViewSearch = recyclerViewSearch;
    this.recyclerViewSearchSeer = recyclerViewSearchSeer;
    this.searchSeerContainer = searchSeerContainer;
    this.searchSeerDivider = searchSeerDivider;
    this.searchSeerEditText = searchSeerEditText;
    this.searchSeerToolbar = searchSeerToolbar;
    this.searchSeerViewGroup = searchSeerViewGroup;
    this.seerDisplayModeImageView = seerDisplayModeImageView;
    this.seerFilterImageView = seerFilterImageView;
    this.seerFragmentContainer = seerFragmentContainer;
    this.shareReferralCodeButton = shareReferralCodeButton;
    this.shareReferralCodeContainer = shareReferralCodeContainer;
    this.transparentOverlay = transparentOverlay;
    this.tvAppointmentDotView = tvAppointmentDotView;
    this.userCoinTextView = userCoinTextView;
  }

  /**
   * Satisfies ViewBinding with the narrower RelativeLayout return type, so callers need no cast to
   * use the root as a RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: it delegates to the three-argument version with null and
   * false, leaving the new tree detached.
   */
  @NonNull
  public static FragmentSearchSeerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchSeerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches on its own. A non-null parent still supplies the root's layout
    // params, and attaching happens afterwards through addView, so both paths reach bind the same
    // way.
    View root = inflater.inflate(R.layout.fragment_search_seer, parent, false);
    // Needs a non-null parent: with attachToParent true and parent null, parent.addView throws a
    // NullPointerException after inflation and before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated from fragment_search_seer, or any tree with the same ids and a
   * RelativeLayout at the top. It either returns a fully populated binding or throws, with no
   * partial result; nothing from a failed attempt is kept.
   */
  @NonNull
  public static FragmentSearchSeerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to the error below.
    int id;
    // Each step assigns id first, then breaks out of this block if its view is absent, so
    // afterwards id names the one view that could not be found. For example, with appBarLayout and
    // appointmentButton present but appointmentImageView missing, the block exits at the third
    // check with id equal to R.id.appointmentImageView, and no later id is examined.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.appointmentButton;
      FrameLayout appointmentButton = ViewBindings.findChildViewById(rootView, id);
      if (appointmentButton == null) {
        break missingId;
      }

      id = R.id.appointmentImageView;
      ImageView appointmentImageView = ViewBindings.findChildViewById(rootView, id);
      if (appointmentImageView == null) {
        break missingId;
      }

      id = R.id.appointmentListHolder;
      RelativeLayout appointmentListHolder = ViewBindings.findChildViewById(rootView, id);
      if (appointmentListHolder == null) {
        break missingId;
      }

      id = R.id.appointmentListView;
      LinearLayout appointmentListView = ViewBindings.findChildViewById(rootView, id);
      if (appointmentListView == null) {
        break missingId;
      }

      // findChildViewById is generic, so the found view is cast to RecyclerViewWithMaxHeight on
      // assignment. A view of another class under this id raises ClassCastException here instead
      // of the missing-view error.
      id = R.id.appointmentRecyclerView;
      RecyclerViewWithMaxHeight appointmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (appointmentRecyclerView == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.boxSearch;
      CardView boxSearch = ViewBindings.findChildViewById(rootView, id);
      if (boxSearch == null) {
        break missingId;
      }

      id = R.id.dismissAppointmentView;
      FrameLayout dismissAppointmentView = ViewBindings.findChildViewById(rootView, id);
      if (dismissAppointmentView == null) {
        break missingId;
      }

      id = R.id.freeCallContainer;
      FrameLayout freeCallContainer = ViewBindings.findChildViewById(rootView, id);
      if (freeCallContainer == null) {
        break missingId;
      }

      id = R.id.ivCloseShareReferralCodeBtn;
      ImageView ivCloseShareReferralCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseShareReferralCodeBtn == null) {
        break missingId;
      }

      id = R.id.recyclerViewSearch;
      RecyclerView recyclerViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSearch == null) {
        break missingId;
      }

      id = R.id.recyclerViewSearchSeer;
      RecyclerView recyclerViewSearchSeer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSearchSeer == null) {
        break missingId;
      }

      // The root is cast rather than looked up, at its place in field-name order between the
      // recyclerViewSearchSeer and searchSeerDivider checks. A root that is not a RelativeLayout
      // throws ClassCastException here, leaving every id after it unchecked.
      RelativeLayout searchSeerContainer = (RelativeLayout) rootView;

      id = R.id.searchSeerDivider;
      View searchSeerDivider = ViewBindings.findChildViewById(rootView, id);
      if (searchSeerDivider == null) {
        break missingId;
      }

      id = R.id.searchSeerEditText;
      EditText searchSeerEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchSeerEditText == null) {
        break missingId;
      }

      id = R.id.searchSeerToolbar;
      Toolbar searchSeerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchSeerToolbar == null) {
        break missingId;
      }

      id = R.id.searchSeerViewGroup;
      LinearLayout searchSeerViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchSeerViewGroup == null) {
        break missingId;
      }

      id = R.id.seerDisplayModeImageView;
      ImageView seerDisplayModeImageView = ViewBindings.findChildViewById(rootView, id);
      if (seerDisplayModeImageView == null) {
        break missingId;
      }

      id = R.id.seerFilterImageView;
      ImageView seerFilterImageView = ViewBindings.findChildViewById(rootView, id);
      if (seerFilterImageView == null) {
        break missingId;
      }

      id = R.id.seerFragmentContainer;
      FrameLayout seerFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (seerFragmentContainer == null) {
        break missingId;
      }

      id = R.id.shareReferralCodeButton;
      ImageView shareReferralCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (shareReferralCodeButton == null) {
        break missingId;
      }

      id = R.id.shareReferralCodeContainer;
      ConstraintLayout shareReferralCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareReferralCodeContainer == null) {
        break missingId;
      }

      id = R.id.transparentOverlay;
      RelativeLayout transparentOverlay = ViewBindings.findChildViewById(rootView, id);
      if (transparentOverlay == null) {
        break missingId;
      }

      // The same generic-cast rule applies: the view found under this id must be an
      // UnreadTextView, or the assignment throws ClassCastException.
      id = R.id.tvAppointmentDotView;
      UnreadTextView tvAppointmentDotView = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentDotView == null) {
        break missingId;
      }

      id = R.id.userCoinTextView;
      TextView userCoinTextView = ViewBindings.findChildViewById(rootView, id);
      if (userCoinTextView == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the root is cast again for rootView, producing
      // the same instance already stored as searchSeerContainer.
      return new FragmentSearchSeerBinding((RelativeLayout) rootView, appBarLayout, appointmentButton,
          appointmentImageView, appointmentListHolder, appointmentListView, appointmentRecyclerView,
          backButton, boxSearch, dismissAppointmentView, freeCallContainer, ivCloseShareReferralCodeBtn,
          recyclerViewSearch, recyclerViewSearchSeer, searchSeerContainer, searchSeerDivider,
          searchSeerEditText, searchSeerToolbar, searchSeerViewGroup, seerDisplayModeImageView,
          seerFilterImageView, seerFragmentContainer, shareReferralCodeButton,
          shareReferralCodeContainer, transparentOverlay, tvAppointmentDotView, userCoinTextView);
    }
    // Converts the failing id into its full resource name so the exception message identifies the
    // missing view; this line is reached only through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
