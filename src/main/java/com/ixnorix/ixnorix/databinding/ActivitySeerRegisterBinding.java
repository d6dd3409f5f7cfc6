/*
 * Binds the seer register layout, whose root is a CoordinatorLayout, into typed fields, including
 * the app's NonSwipeViewPager. inflate builds the tree and calls bind. bind looks up the five
 * children by id in field order. It either returns a binding with all of them set or throws a
 * NullPointerException with the first missing id's name.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;
import com.ixnorix.ixnorix.util.customview.NonSwipeViewPager;

/**
 * Each field is final and set once, so a binding always refers to the tree given to bind; a
 * re-inflated layout needs a new binding.
 */
public final class ActivitySeerRegisterBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout boxProgressBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar seerRegisterToolbar;

  @NonNull
  public final NonSwipeViewPager seerRegisterViewPager;

  @NonNull
  public final TextView tvSeerRegisterToolbar;

  private ActivitySeerRegisterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout boxProgressBar, @NonNull ProgressBar progressBar,
      @NonNull Toolbar seerRegisterToolbar, @NonNull NonSwipeViewPager seerRegisterViewPager,
      @NonNull TextView tvSeerRegisterToolbar) {
    this.rootView = rootView;
    this.boxProgressBar = boxProgressBar;
    this.progressBar = progressBar;
    this.seerRegisterToolbar = seerRegisterToolbar;
    this.seerRegisterViewPager = seerRegisterViewPager;
    this.tvSeerRegisterToolbar = tvSeerRegisterToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeerRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeerRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches: the parent only shapes layout parameters. Attaching is done by
    // hand afterwards, so a true attachToParent needs a non-null parent, and bind always gets the
    // layout root.
    View root = inflater.inflate(R.layout.activity_seer_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The pager is looked up like the plain widgets, but its declared type is the custom class, so a
   * view with that id of any other class fails with ClassCastException. When two ids are missing,
   * for instance progressBar and tvSeerRegisterToolbar, progressBar is named because it is checked
   * first.
   */
  @NonNull
  public static ActivitySeerRegisterBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.boxProgressBar;
      LinearLayout boxProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (boxProgressBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.seerRegisterToolbar;
      Toolbar seerRegisterToolbar = ViewBindings.findChildViewById(rootView, id);
      if (seerRegisterToolbar == null) {
        break missingId;
      }

      id = R.id.seerRegisterViewPager;
      NonSwipeViewPager seerRegisterViewPager = ViewBindings.findChildViewById(rootView, id);
      if (seerRegisterViewPager == null) {
        break missingId;
      }

      id = R.id.tvSeerRegisterToolbar;
      TextView tvSeerRegisterToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tvSeerRegisterToolbar == null) {
        break missingId;
      }

      // The root cast happens last; a root that is not a CoordinatorLayout throws
      // ClassCastException here.
      return new ActivitySeerRegisterBinding((CoordinatorLayout) rootView, boxProgressBar,
          progressBar, seerRegisterToolbar, seerRegisterViewPager, tvSeerRegisterToolbar);
    }
    // Reached only through a break; the id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
