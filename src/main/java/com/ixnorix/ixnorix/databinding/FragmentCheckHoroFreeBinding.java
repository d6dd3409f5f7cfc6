/*
 * Inflates fragment_check_horo_free and binds twelve required views under its ConstraintLayout
 * root: three ConstraintLayouts, seven TextViews, an AppBarLayout and a Toolbar. Both inflate
 * overloads finish in bind, and bind also accepts a root inflated elsewhere. It resolves the
 * twelve ids in a fixed order and hands them to the private constructor only when every lookup
 * succeeded, so callers get either a complete binding or an exception.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentCheckHoroFreeBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the view given to bind, cast to ConstraintLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The btn fields are typed as ConstraintLayout, so the views carrying these ids must be
   * ConstraintLayouts or subclasses, not Button widgets.
   */
  @NonNull
  public final ConstraintLayout btnArticle;

  @NonNull
  public final ConstraintLayout btnJabYam;

  @NonNull
  public final ConstraintLayout btnNumberHoro;

  @NonNull
  public final TextView tvArticleDesc;

  @NonNull
  public final TextView tvArticleTitle;

  @NonNull
  public final TextView tvJabYamDesc;

  @NonNull
  public final TextView tvJabYamTitle;

  @NonNull
  public final TextView tvNumberHoroDesc;

  @NonNull
  public final TextView tvNumberHoroTitle;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Comes from the Material components library; the lookup result is cast to AppBarLayout when
   * assigned in bind.
   */
  @NonNull
  public final AppBarLayout userProfileAppBar;

  /**
   * An androidx appcompat Toolbar, not the framework one, so the cast in bind accepts only that
   * class.
   */
  @NonNull
  public final Toolbar userProfileToolbar;

  private FragmentCheckHoroFreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnArticle, @NonNull ConstraintLayout btnJabYam,
      @NonNull ConstraintLayout btnNumberHoro, @NonNull TextView tvArticleDesc,
      @NonNull TextView tvArticleTitle, @NonNull TextView tvJabYamDesc,
      @NonNull TextView tvJabYamTitle, @NonNull TextView tvNumberHoroDesc,
      @NonNull TextView tvNumberHoroTitle, @NonNull TextView tvToolbarTitle,
      @NonNull AppBarLayout userProfileAppBar, @NonNull Toolbar userProfileToolbar) {
    this.rootView = rootView;
    this.btnArticle = btnArticle;
    this.btnJabYam = btnJabYam;
    this.btnNumberHoro = btnNumberHoro;
    this.tvArticleDesc = tvArticleDesc;
    this.tvArticleTitle = tvArticleTitle;
    this.tvJabYamDesc = tvJabYamDesc;
    this.tvJabYamTitle = tvJabYamTitle;
    this.tvNumberHoroDesc = tvNumberHoroDesc;
    this.tvNumberHoroTitle = tvNumberHoroTitle;
    this.tvToolbarTitle = tvToolbarTitle;
    this.userProfileAppBar = userProfileAppBar;
    this.userProfileToolbar = userProfileToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckHoroFreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent; the caller gets an unattached root without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckHoroFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the return is the new root rather than parent; attachToParent
    // then decides whether addView runs, which needs parent non-null.
    View root = inflater.inflate(R.layout.fragment_check_horo_free, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckHoroFreeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in declaration order; the first null stops the block, so later ids are not
      // searched.
      id = R.id.btnArticle;
      ConstraintLayout btnArticle = ViewBindings.findChildViewById(rootView, id);
      if (btnArticle == null) {
        break missingId;
      }

      id = R.id.btnJabYam;
      ConstraintLayout btnJabYam = ViewBindings.findChildViewById(rootView, id);
      if (btnJabYam == null) {
        break missingId;
      }

      id = R.id.btnNumberHoro;
      ConstraintLayout btnNumberHoro = ViewBindings.findChildViewById(rootView, id);
      if (btnNumberHoro == null) {
        break missingId;
      }

      id = R.id.tvArticleDesc;
      TextView tvArticleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleDesc == null) {
        break missingId;
      }

      id = R.id.tvArticleTitle;
      TextView tvArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleTitle == null) {
        break missingId;
      }

      id = R.id.tvJabYamDesc;
      TextView tvJabYamDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvJabYamDesc == null) {
        break missingId;
      }

      id = R.id.tvJabYamTitle;
      TextView tvJabYamTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvJabYamTitle == null) {
        break missingId;
      }

      id = R.id.tvNumberHoroDesc;
      TextView tvNumberHoroDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberHoroDesc == null) {
        break missingId;
      }

      id = R.id.tvNumberHoroTitle;
      TextView tvNumberHoroTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberHoroTitle == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.userProfileAppBar;
      // Second to last of the twelve lookups; a missing userProfileAppBar leaves the toolbar
      // unchecked.
      AppBarLayout userProfileAppBar = ViewBindings.findChildViewById(rootView, id);
      if (userProfileAppBar == null) {
        break missingId;
      }

      id = R.id.userProfileToolbar;
      Toolbar userProfileToolbar = ViewBindings.findChildViewById(rootView, id);
      if (userProfileToolbar == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views; the constructor just stores them.
      return new FragmentCheckHoroFreeBinding((ConstraintLayout) rootView, btnArticle, btnJabYam,
          btnNumberHoro, tvArticleDesc, tvArticleTitle, tvJabYamDesc, tvJabYamTitle,
          tvNumberHoroDesc, tvNumberHoroTitle, tvToolbarTitle, userProfileAppBar,
          userProfileToolbar);
    }
    // Names the first missing id; e.g. with only tvJabYamTitle absent, the six views found before
    // it are discarded and the exception names tvJabYamTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
