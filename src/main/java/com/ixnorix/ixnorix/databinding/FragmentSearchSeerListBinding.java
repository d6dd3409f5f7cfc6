/*
 * Inflates the fragment_search_seer_list layout, or binds one inflated elsewhere, and exposes six
 * required children as typed fields: an app bar with a toolbar, a progress bar, two RecyclerViews
 * told apart only by id, and a SwipeRefreshLayout. Every path to an instance goes through bind,
 * which checks the children in a fixed order before calling the private constructor. A caller
 * therefore gets either a fully populated binding or an exception naming the first absent id.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentSearchSeerListBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind's ConstraintLayout cast runs only after all six lookups succeed, so
   * a missing child is reported before a wrong root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final RecyclerView rvFilter;

  @NonNull
  public final Toolbar searchSeerToolbar;

  @NonNull
  public final RecyclerView seerListRecyclerView;

  @NonNull
  public final SwipeRefreshLayout seerListRefreshLayout;

  private FragmentSearchSeerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ProgressBar progressLoading,
      @NonNull RecyclerView rvFilter, @NonNull Toolbar searchSeerToolbar,
      @NonNull RecyclerView seerListRecyclerView,
      @NonNull SwipeRefreshLayout seerListRefreshLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.progressLoading = progressLoading;
    this.rvFilter = rvFilter;
    this.searchSeerToolbar = searchSeerToolbar;
    this.seerListRecyclerView = seerListRecyclerView;
    this.seerListRefreshLayout = seerListRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchSeerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent. The result is detached, and its root lacks
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchSeerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return this layout's root, which bind
    // needs. If attachToParent is true, the root is then added by hand, which requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_search_seer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchSeerListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each step stores the id before its lookup, so that on a break, id still names the view that
    // was not found.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.rvFilter;
      RecyclerView rvFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvFilter == null) {
        break missingId;
      }

      id = R.id.searchSeerToolbar;
      Toolbar searchSeerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchSeerToolbar == null) {
        break missingId;
      }

      id = R.id.seerListRecyclerView;
      RecyclerView seerListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (seerListRecyclerView == null) {
        break missingId;
      }

      id = R.id.seerListRefreshLayout;
      SwipeRefreshLayout seerListRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (seerListRefreshLayout == null) {
        break missingId;
      }

      return new FragmentSearchSeerListBinding((ConstraintLayout) rootView, appBarLayout,
          progressLoading, rvFilter, searchSeerToolbar, seerListRecyclerView,
          seerListRefreshLayout);
    }
    // For example, if every view through searchSeerToolbar is found but seerListRecyclerView is
    // not, id is R.id.seerListRecyclerView and the message ends with its resource name, such as
    // package:id/seerListRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
