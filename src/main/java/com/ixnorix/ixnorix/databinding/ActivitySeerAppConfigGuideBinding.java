/*
 * Gives typed access to the three required child views of the activity_seer_app_config_guide
 * layout, whose root is a LinearLayout. Both inflate overloads build the view tree and pass its
 * root to bind. bind finds the fragment container, the toolbar and the toolbar title by id, in
 * that order. It either returns a binding holding all three or throws a NullPointerException
 * naming the first id it could not find, so a returned binding never has a null field.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class ActivitySeerAppConfigGuideBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Toolbar tbSeerDisablePowerSaver;

  @NonNull
  public final TextView tvSeerDisablePowerSaverToolbar;

  private ActivitySeerAppConfigGuideBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull Toolbar tbSeerDisablePowerSaver,
      @NonNull TextView tvSeerDisablePowerSaverToolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.tbSeerDisablePowerSaver = tbSeerDisablePowerSaver;
    this.tvSeerDisablePowerSaverToolbar = tvSeerDisablePowerSaverToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeerAppConfigGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeerAppConfigGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false goes to the inflater in every case so that it returns the layout root rather than the
    // parent. Attaching is done by addView below, which throws NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_seer_app_config_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeerAppConfigGuideBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.tbSeerDisablePowerSaver;
      Toolbar tbSeerDisablePowerSaver = ViewBindings.findChildViewById(rootView, id);
      if (tbSeerDisablePowerSaver == null) {
        break missingId;
      }

      id = R.id.tvSeerDisablePowerSaverToolbar;
      TextView tvSeerDisablePowerSaverToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tvSeerDisablePowerSaverToolbar == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new ActivitySeerAppConfigGuideBinding((LinearLayout) rootView, fragmentContainer,
          tbSeerDisablePowerSaver, tvSeerDisablePowerSaverToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
