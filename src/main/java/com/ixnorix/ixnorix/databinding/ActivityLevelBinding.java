/*
 * Ties the views of the activity_level layout to typed final fields so callers reach them without
 * casts or lookups of their own. That layout is a CoordinatorLayout tree with an app bar, a
 * collapsing toolbar, a scroll view, a fragment container, a CircularProgressBar and several text
 * and image views. Callers either go through inflate, which builds the tree and passes its root to
 * bind, or call bind on a tree that is already inflated. bind looks up each required child by id
 * and then either returns an instance with every field set or throws, so an instance never holds a
 * null view.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;
import com.ixnorix.ixnorix.util.customview.CircularProgressBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Only bind creates instances, because the constructor is private. Every field points into the one
 * tree whose root getRoot returns.
 */
public final class ActivityLevelBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivCurrentLevel;

  @NonNull
  public final ImageView levelBackButton;

  @NonNull
  public final NestedScrollView levelScrollView;

  @NonNull
  public final Toolbar levelToolbar;

  @NonNull
  public final AppBarLayout mainAppbar;

  @NonNull
  public final CollapsingToolbarLayout mainCollapsing;

  @NonNull
  public final CircularProgressBar progressBarLevel;

  @NonNull
  public final TextView toolbarLevelTitle;

  @NonNull
  public final TextView tvCurrentLevel;

  @NonNull
  public final TextView tvPercent;

  /**
   * Stores the views that bind has already found and checked; the constructor checks nothing
   * itself.
   */
  private ActivityLevelBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView ivCurrentLevel, @NonNull ImageView levelBackButton,
      @NonNull NestedScrollView levelScrollView, @NonNull Toolbar levelToolbar,
      @NonNull AppBarLayout mainAppbar, @NonNull CollapsingToolbarLayout mainCollapsing,
      @NonNull CircularProgressBar progressBarLevel, @NonNull TextView toolbarLevelTitle,
      @NonNull TextView tvCurrentLevel, @NonNull TextView tvPercent) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.fragmentContainer = fragmentContainer;
    this.ivCurrentLevel = ivCurrentLevel;
    this.levelBackButton = levelBackButton;
    this.levelScrollView = levelScrollView;
    this.levelToolbar = levelToolbar;
    this.mainAppbar = mainAppbar;
    this.mainCollapsing = mainCollapsing;
    this.progressBarLevel = progressBarLevel;
    this.toolbarLevelTitle = toolbarLevelTitle;
    this.tvCurrentLevel = tvCurrentLevel;
    this.tvPercent = tvPercent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. LayoutInflater.inflate with true would return the parent
    // rather than the layout's root, and bind must receive the root. parent is still passed so the
    // root gets layout params that suit it.
    View root = inflater.inflate(R.layout.activity_level, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLevelBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still names the view that was not
    // found, which the error message needs.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below; only reaching the
    // return avoids that. The lookups run in this order and stop at the first gap, so only the
    // first missing view is reported.
    missingId: {
      // Throws ClassCastException if the root is not a CoordinatorLayout, before any child lookup
      // is tried.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.fragmentContainer;
      // findChildViewById searches the descendants of rootView and returns null when none has this
      // id. If a view has the id but the wrong class, the assignment throws ClassCastException
      // instead.
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ivCurrentLevel;
      ImageView ivCurrentLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentLevel == null) {
        break missingId;
      }

      id = R.id.levelBackButton;
      ImageView levelBackButton = ViewBindings.findChildViewById(rootView, id);
      if (levelBackButton == null) {
        break missingId;
      }

      id = R.id.levelScrollView;
      NestedScrollView levelScrollView = ViewBindings.findChildViewById(rootView, id);
      if (levelScrollView == null) {
        break missingId;
      }

      id = R.id.levelToolbar;
      Toolbar levelToolbar = ViewBindings.findChildViewById(rootView, id);
      if (levelToolbar == null) {
        break missingId;
      }

      id = R.id.mainAppbar;
      AppBarLayout mainAppbar = ViewBindings.findChildViewById(rootView, id);
      if (mainAppbar == null) {
        break missingId;
      }

      id = R.id.mainCollapsing;
      CollapsingToolbarLayout mainCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (mainCollapsing == null) {
        break missingId;
      }

      id = R.id.progressBarLevel;
      CircularProgressBar progressBarLevel = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLevel == null) {
        break missingId;
      }

      id = R.id.toolbarLevelTitle;
      TextView toolbarLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLevelTitle == null) {
        break missingId;
      }

      id = R.id.tvCurrentLevel;
      TextView tvCurrentLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLevel == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      // Casts rootView again rather than reusing coordinator; both refer to the same object.
      return new ActivityLevelBinding((CoordinatorLayout) rootView, coordinator, fragmentContainer,
          ivCurrentLevel, levelBackButton, levelScrollView, levelToolbar, mainAppbar,
          mainCollapsing, progressBarLevel, toolbarLevelTitle, tvCurrentLevel, tvPercent);
    }
    // Worked example: if every view except tvPercent is found, id holds R.id.tvPercent here.
    // getResourceName returns a package:type/entry name such as com.ixnorix.ixnorix:id/tvPercent,
    // so the message is "Missing required view with ID: com.ixnorix.ixnorix:id/tvPercent".
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so it propagates out of inflate with no declared throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
