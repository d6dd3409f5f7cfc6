/*
 * Binds the seer login layout's views into typed fields. inflate builds the view tree and hands it
 * to bind, which finds each required child by id. bind either returns a filled binding or throws a
 * NullPointerException naming the first id it could not find. The root is a ConstraintLayout,
 * returned by getRoot, and is not itself looked up.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivitySeerLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout boxProgressBar;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Toolbar loginToolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView toolbarLoginTitle;

  @NonNull
  public final AppBarLayout topAppBar;

  /**
   * Reached only from bind, after every argument has passed its null check; the fields are final,
   * so the binding stays with this one view tree.
   */
  private ActivitySeerLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout boxProgressBar, @NonNull FrameLayout fragmentContainer,
      @NonNull Toolbar loginToolbar, @NonNull ProgressBar progressBar,
      @NonNull TextView toolbarLoginTitle, @NonNull AppBarLayout topAppBar) {
    this.rootView = rootView;
    this.boxProgressBar = boxProgressBar;
    this.fragmentContainer = fragmentContainer;
    this.loginToolbar = loginToolbar;
    this.progressBar = progressBar;
    this.toolbarLoginTitle = toolbarLoginTitle;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeerLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeerLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself: the parent, when given, only supplies layout parameters.
    // Attaching happens by hand, so bind receives the layout root. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_seer_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the six children in field order, so with both progressBar and topAppBar absent the
   * error names progressBar. A found view of another class fails with ClassCastException at its
   * typed assignment instead.
   */
  @NonNull
  public static ActivitySeerLoginBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.boxProgressBar;
      LinearLayout boxProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (boxProgressBar == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.loginToolbar;
      Toolbar loginToolbar = ViewBindings.findChildViewById(rootView, id);
      if (loginToolbar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbarLoginTitle;
      TextView toolbarLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLoginTitle == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      AppBarLayout topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      // The root cast comes only after all lookups succeed; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new ActivitySeerLoginBinding((ConstraintLayout) rootView, boxProgressBar,
          fragmentContainer, loginToolbar, progressBar, toolbarLoginTitle, topAppBar);
    }
    // Reached only by a break; the numeric id becomes its package-qualified resource name, so the
    // message names the view as the layout does.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
