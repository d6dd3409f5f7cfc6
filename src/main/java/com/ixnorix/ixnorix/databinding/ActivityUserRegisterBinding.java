/*
 * Inflates the user-register layout and holds typed references to its LinearLayout root and four
 * children: an ImageButton, a FrameLayout, a Toolbar and a TextView. inflate hands the new root to
 * bind, which resolves the children by ID in declaration order. bind either returns a fully
 * populated holder or throws, naming the first ID it could not find.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class ActivityUserRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Toolbar registerToolbar;

  @NonNull
  public final TextView toolbarRegisterTitle;

  private ActivityUserRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeButton, @NonNull FrameLayout fragmentContainer,
      @NonNull Toolbar registerToolbar, @NonNull TextView toolbarRegisterTitle) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.fragmentContainer = fragmentContainer;
    this.registerToolbar = registerToolbar;
    this.toolbarRegisterTitle = toolbarRegisterTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching, so root is always the inflated layout
    // itself; a given parent only shapes its layout params before the optional addView.
    View root = inflater.inflate(R.layout.activity_user_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserRegisterBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.closeButton;
      // findChildViewById is generic, so if the view with this ID is not an ImageButton the
      // assignment throws ClassCastException rather than reaching the null check.
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.registerToolbar;
      Toolbar registerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (registerToolbar == null) {
        break missingId;
      }

      id = R.id.toolbarRegisterTitle;
      TextView toolbarRegisterTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRegisterTitle == null) {
        break missingId;
      }

      return new ActivityUserRegisterBinding((LinearLayout) rootView, closeButton, fragmentContainer,
          registerToolbar, toolbarRegisterTitle);
    }
    // For a layout lacking both closeButton and registerToolbar, the block breaks at the first
    // lookup and the exception names closeButton only; the second gap surfaces once the first is
    // filled.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
