/*
 * Turns the activity_setting layout into a typed holder. Either inflate overload builds the view
 * tree and hands its root to bind, which finds the fragment container, the toolbar and the
 * toolbar's title beneath that root and keeps them together with it. Callers read the public
 * fields and pass getRoot() to whatever shows the layout.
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

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so a layout whose root is another class fails
   * there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Toolbar settingToolbar;

  @NonNull
  public final TextView toolbarSettingTitle;

  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull Toolbar settingToolbar,
      @NonNull TextView toolbarSettingTitle) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.settingToolbar = settingToolbar;
    this.toolbarSettingTitle = toolbarSettingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent but passing false lets the inflater build the root's layout parameters for
    // that parent, while attachment is left to the next line.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups run in field order and stop at the first absent view; if both the toolbar and its
    // title are missing, only settingToolbar is named.
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.settingToolbar;
      Toolbar settingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (settingToolbar == null) {
        break missingId;
      }

      id = R.id.toolbarSettingTitle;
      TextView toolbarSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSettingTitle == null) {
        break missingId;
      }

      return new ActivitySettingBinding((LinearLayout) rootView, fragmentContainer, settingToolbar,
          toolbarSettingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
