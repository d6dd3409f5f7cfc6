/*
 * Binds the seer main layout's views into typed fields: a BottomNavigationView, a FrameLayout, a
 * LinearLayout, an AppCompatButton, an ImageView and two TextViews under a RelativeLayout root.
 * inflate creates the tree and passes it to bind. bind resolves every child by id in field order
 * and returns a binding only when all are found; otherwise it throws a NullPointerException
 * carrying the first missing id's name. getRoot returns the RelativeLayout with its own type, so
 * callers need no cast.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivitySeerMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout boxLevelUp;

  @NonNull
  public final AppCompatButton buttonOK;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivBadgeLevel;

  @NonNull
  public final BottomNavigationView seerBottomNavigationView;

  @NonNull
  public final TextView tvLevelDescription;

  @NonNull
  public final TextView tvLevelTitle;

  /**
   * Private, so bind is the only path to an instance and every argument reaching here has been
   * checked for null.
   */
  private ActivitySeerMainBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout boxLevelUp, @NonNull AppCompatButton buttonOK,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivBadgeLevel,
      @NonNull BottomNavigationView seerBottomNavigationView,
      @NonNull TextView tvLevelDescription, @NonNull TextView tvLevelTitle) {
    this.rootView = rootView;
    this.boxLevelUp = boxLevelUp;
    this.buttonOK = buttonOK;
    this.fragmentContainer = fragmentContainer;
    this.ivBadgeLevel = ivBadgeLevel;
    this.seerBottomNavigationView = seerBottomNavigationView;
    this.tvLevelDescription = tvLevelDescription;
    this.tvLevelTitle = tvLevelTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned root is the layout itself. A given parent
    // only provides layout parameters until it is attached by hand below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_seer_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first null: a tree lacking both ivBadgeLevel and tvLevelTitle reports
   * ivBadgeLevel, the earlier of the two. Each result is cast to its field's type on assignment,
   * so a view with a matching id but a different class throws ClassCastException.
   */
  @NonNull
  public static ActivitySeerMainBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.boxLevelUp;
      LinearLayout boxLevelUp = ViewBindings.findChildViewById(rootView, id);
      if (boxLevelUp == null) {
        break missingId;
      }

      id = R.id.buttonOK;
      AppCompatButton buttonOK = ViewBindings.findChildViewById(rootView, id);
      if (buttonOK == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ivBadgeLevel;
      ImageView ivBadgeLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivBadgeLevel == null) {
        break missingId;
      }

      id = R.id.seerBottomNavigationView;
      BottomNavigationView seerBottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (seerBottomNavigationView == null) {
        break missingId;
      }

      id = R.id.tvLevelDescription;
      TextView tvLevelDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelDescription == null) {
        break missingId;
      }

      id = R.id.tvLevelTitle;
      TextView tvLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast of the root is the last check; any other root type throws
      // ClassCastException even though all children were found.
      return new ActivitySeerMainBinding((RelativeLayout) rootView, boxLevelUp, buttonOK,
          fragmentContainer, ivBadgeLevel, seerBottomNavigationView, tvLevelDescription,
          tvLevelTitle);
    }
    // Reached only by a break, with id holding the first missing view's id, shown by its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
