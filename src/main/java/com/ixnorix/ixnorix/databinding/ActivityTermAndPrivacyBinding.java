/*
 * Binds the activity_term_and_privacy layout using the same three ids as ActivitySettingBinding:
 * fragmentContainer, settingToolbar and toolbarSettingTitle. It follows the same inflate-then-bind
 * path, so each binding holds the views of whichever tree it was built from.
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

public final class ActivityTermAndPrivacyBinding implements ViewBinding {
  /**
   * bind casts the passed view to LinearLayout, so a root of any other class throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Toolbar settingToolbar;

  @NonNull
  public final TextView toolbarSettingTitle;

  private ActivityTermAndPrivacyBinding(@NonNull LinearLayout rootView,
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
  public static ActivityTermAndPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no container layout parameters and is left for the caller
    // to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermAndPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build fitting layout parameters. The root is
    // added only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_term_and_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermAndPrivacyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Checks stop at the first absent view. If only toolbarSettingTitle is missing, the first two
    // lookups succeed, id is left at its value, and the message ends in id/toolbarSettingTitle.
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

      return new ActivityTermAndPrivacyBinding((LinearLayout) rootView, fragmentContainer,
          settingToolbar, toolbarSettingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
