/*
 * Binds the select-mode layout's views into typed fields: two LinearLayouts, three ImageViews,
 * three text views and a FrameLayout. inflate builds the tree and calls bind. bind looks up each
 * child by id in field order and either returns a binding with every view set or throws a
 * NullPointerException naming the first missing id. The RelativeLayout root is exposed twice:
 * privately through getRoot and publicly as selectModeRootView.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class ActivitySelectModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final ImageView ivSeerButton;

  @NonNull
  public final ImageView ivUserButton;

  @NonNull
  public final LinearLayout seerButton;

  @NonNull
  public final ImageView selectModeBackground;

  /**
   * Same object as the private root returned by getRoot; bind fills it with a cast of the root
   * rather than a lookup, so it never triggers the missing-view error.
   */
  @NonNull
  public final RelativeLayout selectModeRootView;

  /**
   * Declared as AppCompatTextView, unlike the other two text fields, so the view under this id
   * must be that class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvSeerButton;

  @NonNull
  public final TextView tvUserButton;

  @NonNull
  public final TextView tvgOR;

  @NonNull
  public final LinearLayout userButton;

  /**
   * Called only from bind, once every looked-up view is known to be non-null.
   */
  private ActivitySelectModeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flProgress, @NonNull ImageView ivSeerButton,
      @NonNull ImageView ivUserButton, @NonNull LinearLayout seerButton,
      @NonNull ImageView selectModeBackground, @NonNull RelativeLayout selectModeRootView,
      @NonNull AppCompatTextView tvSeerButton, @NonNull TextView tvUserButton,
      @NonNull TextView tvgOR, @NonNull LinearLayout userButton) {
    this.rootView = rootView;
    this.flProgress = flProgress;
    this.ivSeerButton = ivSeerButton;
    this.ivUserButton = ivUserButton;
    this.seerButton = seerButton;
    this.selectModeBackground = selectModeBackground;
    this.selectModeRootView = selectModeRootView;
    this.tvSeerButton = tvSeerButton;
    this.tvUserButton = tvUserButton;
    this.tvgOR = tvgOR;
    this.userButton = userButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent only supplies layout parameters, and attaching is
    // done by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first null, so with seerButton and userButton both
   * absent the message names seerButton.
   */
  @NonNull
  public static ActivitySelectModeBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.flProgress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.ivSeerButton;
      ImageView ivSeerButton = ViewBindings.findChildViewById(rootView, id);
      if (ivSeerButton == null) {
        break missingId;
      }

      id = R.id.ivUserButton;
      ImageView ivUserButton = ViewBindings.findChildViewById(rootView, id);
      if (ivUserButton == null) {
        break missingId;
      }

      id = R.id.seerButton;
      LinearLayout seerButton = ViewBindings.findChildViewById(rootView, id);
      if (seerButton == null) {
        break missingId;
      }

      id = R.id.selectModeBackground;
      ImageView selectModeBackground = ViewBindings.findChildViewById(rootView, id);
      if (selectModeBackground == null) {
        break missingId;
      }

      // This cast runs after the first five lookups; a root that is not a RelativeLayout fails
      // here with ClassCastException, not with the missing-view message.
      RelativeLayout selectModeRootView = (RelativeLayout) rootView;

      id = R.id.tvSeerButton;
      AppCompatTextView tvSeerButton = ViewBindings.findChildViewById(rootView, id);
      if (tvSeerButton == null) {
        break missingId;
      }

      id = R.id.tvUserButton;
      TextView tvUserButton = ViewBindings.findChildViewById(rootView, id);
      if (tvUserButton == null) {
        break missingId;
      }

      id = R.id.tvgOR;
      TextView tvgOR = ViewBindings.findChildViewById(rootView, id);
      if (tvgOR == null) {
        break missingId;
      }

      id = R.id.userButton;
      LinearLayout userButton = ViewBindings.findChildViewById(rootView, id);
      if (userButton == null) {
        break missingId;
      }

      // The root is cast again for the private field, so it and selectModeRootView are one object.
      return new ActivitySelectModeBinding((RelativeLayout) rootView, flProgress, ivSeerButton,
          ivUserButton, seerButton, selectModeBackground, selectModeRootView, tvSeerButton,
          tvUserButton, tvgOR, userButton);
    }
    // Reached only by a break; the id is shown by its package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
