/*
 * Binds the activity_edit_profile layout: a ConstraintLayout root with an AppBarLayout, a Toolbar,
 * title and save TextViews, and a FrameLayout container. inflate builds the tree and calls bind,
 * which looks each required child up by ID and throws on the first one absent. The root is exposed
 * twice, through getRoot() and through the public rootView field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot(); it holds the same object as the public rootView field.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Toolbar editProfileToolbar;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Not a separate child: bind passes the cast root view into both this field and root, so the two
   * always refer to the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView toolbarEditProfileTitle;

  @NonNull
  public final TextView toolbarSaveButton;

  @NonNull
  public final AppBarLayout topAppBar;

  private ActivityEditProfileBinding(@NonNull ConstraintLayout root,
      @NonNull Toolbar editProfileToolbar, @NonNull FrameLayout fragmentContainer,
      @NonNull ConstraintLayout rootView, @NonNull TextView toolbarEditProfileTitle,
      @NonNull TextView toolbarSaveButton, @NonNull AppBarLayout topAppBar) {
    this.root = root;
    this.editProfileToolbar = editProfileToolbar;
    this.fragmentContainer = fragmentContainer;
    this.rootView = rootView;
    this.toolbarEditProfileTitle = toolbarEditProfileTitle;
    this.toolbarSaveButton = toolbarSaveButton;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is the layout root, then adds it to
    // parent only on request. parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.editProfileToolbar;
      Toolbar editProfileToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editProfileToolbar == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root itself fills the rootView field, so it needs no ID lookup. The cast runs only
      // after the toolbar and container were found, so a missing child is reported before a wrong
      // root type fails.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.toolbarEditProfileTitle;
      TextView toolbarEditProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarEditProfileTitle == null) {
        break missingId;
      }

      id = R.id.toolbarSaveButton;
      // Typed as TextView, so any TextView subclass under this ID, a Button included, binds here.
      TextView toolbarSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSaveButton == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      AppBarLayout topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      return new ActivityEditProfileBinding((ConstraintLayout) rootView, editProfileToolbar,
          fragmentContainer, rootView1, toolbarEditProfileTitle, toolbarSaveButton, topAppBar);
    }
    // id holds whichever lookup failed; for example, it is R.id.topAppBar when only the app bar is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
