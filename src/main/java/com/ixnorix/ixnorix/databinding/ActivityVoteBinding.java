/*
 * Wraps the activity_vote layout so callers reach its ConstraintLayout root and its
 * fragmentContainer FrameLayout through fields instead of repeated view lookups. Either inflate
 * overload loads the layout and hands the root to bind, which finds the child and builds the
 * instance. bind can also be called directly on a view that was inflated elsewhere.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class ActivityVoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the FrameLayout found under R.id.fragmentContainer among the root's descendants; bind
   * never builds an instance without it.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityVoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always inflating with attachToRoot false lets the root take layout
    // params from the parent without being added to it; adding happens below only when asked, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoteBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast needs the outer view to be a ConstraintLayout; any other root throws
      // ClassCastException here even though the child was found.
      return new ActivityVoteBinding((ConstraintLayout) rootView, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
