/*
 * Binds the views of the activity_main layout to typed final fields. The layout's RelativeLayout
 * root holds a bottom navigation bar, a content area, a fragment container, a transparent overlay
 * and a box with a progress bar. inflate builds the tree and hands its root to bind. bind finds
 * each required child by id and either returns an instance with all fields set or throws, naming
 * the first id it could not find.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Only bind can create instances, because the constructor is private.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final LinearLayout boxProgressBar;

  @NonNull
  public final RelativeLayout boxTransparentOverlay;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * This is the same object as rootView, so mainRootView and getRoot() return the same view.
   */
  @NonNull
  public final RelativeLayout mainRootView;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull LinearLayout boxProgressBar,
      @NonNull RelativeLayout boxTransparentOverlay, @NonNull RelativeLayout content,
      @NonNull FrameLayout fragmentContainer, @NonNull RelativeLayout mainRootView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.boxProgressBar = boxProgressBar;
    this.boxTransparentOverlay = boxTransparentOverlay;
    this.content = content;
    this.fragmentContainer = fragmentContainer;
    this.mainRootView = mainRootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the returned root is not attached anywhere until the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root, not the parent, is what inflate returns
    // and bind receives. Attaching happens by hand afterwards.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the throw after the block can name the id that failed.
    int id;
    // The first null result breaks to the throw; the return inside is reached only when all six
    // lookups succeed.
    missingId: {
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.boxProgressBar;
      LinearLayout boxProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (boxProgressBar == null) {
        break missingId;
      }

      id = R.id.boxTransparentOverlay;
      RelativeLayout boxTransparentOverlay = ViewBindings.findChildViewById(rootView, id);
      if (boxTransparentOverlay == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast comes after five lookups. So if the root is not a RelativeLayout but one of those
      // ids is missing, the missing-view error is thrown rather than a ClassCastException.
      RelativeLayout mainRootView = (RelativeLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // rootView is cast once more here; the result is the same object as mainRootView.
      return new ActivityMainBinding((RelativeLayout) rootView, bottomNavigationView,
          boxProgressBar, boxTransparentOverlay, content, fragmentContainer, mainRootView,
          progressBar);
    }
    // getResourceName turns the numeric id into a package:type/entry name, for example
    // com.ixnorix.ixnorix:id/progressBar when only the progress bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
