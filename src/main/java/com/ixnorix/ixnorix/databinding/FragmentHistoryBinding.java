/*
 * Binds the fragment_history layout to typed references for its refresh layout, toolbar, list and
 * title text. The layout's LinearLayout root also serves as the historyContainer field. inflate
 * builds the view and passes its root to bind. bind looks up the four remaining children under
 * that root and either returns a complete binding or throws, naming the first child it could not
 * find.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView; bind assigns it from the root itself rather than from a
   * lookup.
   */
  @NonNull
  public final LinearLayout historyContainer;

  @NonNull
  public final SwipeRefreshLayout historySwipeRefreshLayout;

  @NonNull
  public final Toolbar historyToolbar;

  @NonNull
  public final RecyclerView recyclerViewHistory;

  @NonNull
  public final TextView tvToolbarTitle;

  private FragmentHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout historyContainer,
      @NonNull SwipeRefreshLayout historySwipeRefreshLayout, @NonNull Toolbar historyToolbar,
      @NonNull RecyclerView recyclerViewHistory, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.historyContainer = historyContainer;
    this.historySwipeRefreshLayout = historySwipeRefreshLayout;
    this.historyToolbar = historyToolbar;
    this.recyclerViewHistory = recyclerViewHistory;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false even when a parent is given, so the parent only
    // supplies layout params. The manual addView then requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its resource ID.
    int id;
    missingId: {
      // No ID check happens here because the root itself is taken as the container. A root that is
      // not a LinearLayout throws ClassCastException before any lookup runs.
      LinearLayout historyContainer = (LinearLayout) rootView;

      id = R.id.historySwipeRefreshLayout;
      SwipeRefreshLayout historySwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (historySwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.historyToolbar;
      Toolbar historyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (historyToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerViewHistory;
      RecyclerView recyclerViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHistory == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      return new FragmentHistoryBinding((LinearLayout) rootView, historyContainer,
          historySwipeRefreshLayout, historyToolbar, recyclerViewHistory, tvToolbarTitle);
    }
    // Reached only through a break, at which point id holds the first child that was not found.
    // For example, it is R.id.historyToolbar when the swipe refresh layout exists but the toolbar
    // does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
