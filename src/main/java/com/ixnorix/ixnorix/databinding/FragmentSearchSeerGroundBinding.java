/*
 * Inflates the fragment_search_seer_ground layout, or wraps a view already inflated from it, and
 * keeps a typed reference to each of its five required child views. Both inflate overloads end in
 * bind, which is the only place an instance is built. As a result, every public field of a binding
 * is non-null and never changes.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;
import com.ixnorix.ixnorix.user.searchseer.view.customview.GroundRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentSearchSeerGroundBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the passed view to RelativeLayout, so a layout whose root is
   * another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final GroundRecyclerView groundRecyclerView;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final RecyclerView rvFilter;

  @NonNull
  public final Toolbar searchSeerToolbar;

  private FragmentSearchSeerGroundBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull GroundRecyclerView groundRecyclerView,
      @NonNull ProgressBar progressLoading, @NonNull RecyclerView rvFilter,
      @NonNull Toolbar searchSeerToolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.groundRecyclerView = groundRecyclerView;
    this.progressLoading = progressLoading;
    this.rvFilter = rvFilter;
    this.searchSeerToolbar = searchSeerToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchSeerGroundBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-generated layout params and stays detached until the
    // caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchSeerGroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so inflate returns the layout root instead of the parent, while parent
    // still supplies the root's layout params. Attaching happens below, and it then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_seer_ground, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchSeerGroundBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // The lookup searches beneath rootView. A view with this id but a different type fails the
      // assignment with a ClassCastException.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.groundRecyclerView;
      GroundRecyclerView groundRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (groundRecyclerView == null) {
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

      return new FragmentSearchSeerGroundBinding((RelativeLayout) rootView, appBarLayout,
          groundRecyclerView, progressLoading, rvFilter, searchSeerToolbar);
    }
    // Reached only through a break, with id holding the first lookup that failed. For example, if
    // appBarLayout is found but groundRecyclerView is absent, the message ends in
    // package:id/groundRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
