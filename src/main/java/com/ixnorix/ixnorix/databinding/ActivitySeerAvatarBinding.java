/*
 * Gives typed access to the views of the activity_seer_avatar layout, whose root is a
 * CoordinatorLayout: its app bar, fragment container, toolbar and toolbar title. Both inflate
 * overloads create the view tree and pass its root to bind. bind checks each required child id in
 * turn and throws a NullPointerException naming the first one absent. The coordinator field is not
 * looked up: it is the root view itself, so it and getRoot return the same object.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivitySeerAvatarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The same object as rootView: bind casts the root into this field instead of finding a child by
   * id.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Toolbar seerAvatarToolbar;

  @NonNull
  public final TextView tvSeerAvatarToolbar;

  private ActivitySeerAvatarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinator,
      @NonNull FrameLayout fragmentContainer, @NonNull Toolbar seerAvatarToolbar,
      @NonNull TextView tvSeerAvatarToolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinator = coordinator;
    this.fragmentContainer = fragmentContainer;
    this.seerAvatarToolbar = seerAvatarToolbar;
    this.tvSeerAvatarToolbar = tvSeerAvatarToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeerAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is left detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeerAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so that it returns the layout root itself, never the parent.
    // Attaching happens only through addView, so attachToParent true with a null parent ends in
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_seer_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeerAvatarBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Once the app bar is found, the root is reused as the coordinator. A root that is not a
      // CoordinatorLayout throws ClassCastException here, while a missing app bar would already
      // have left the block with the NullPointerException path.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.seerAvatarToolbar;
      Toolbar seerAvatarToolbar = ViewBindings.findChildViewById(rootView, id);
      if (seerAvatarToolbar == null) {
        break missingId;
      }

      id = R.id.tvSeerAvatarToolbar;
      TextView tvSeerAvatarToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tvSeerAvatarToolbar == null) {
        break missingId;
      }

      // rootView appears twice in effect, once as the root and once as coordinator, both cast to
      // the same type.
      return new ActivitySeerAvatarBinding((CoordinatorLayout) rootView, appBarLayout, coordinator,
          fragmentContainer, seerAvatarToolbar, tvSeerAvatarToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
