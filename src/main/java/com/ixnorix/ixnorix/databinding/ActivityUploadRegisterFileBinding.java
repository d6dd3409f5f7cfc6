/*
 * Inflates the upload-register-file layout and holds typed references to its LinearLayout root and
 * three children: a FrameLayout, a Toolbar and a TextView. Both inflate overloads end in bind,
 * which looks each child up by ID in a fixed order and builds the holder only when all three are
 * found.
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

public final class ActivityUploadRegisterFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final Toolbar settingToolbar;

  @NonNull
  public final TextView toolbarSettingTitle;

  private ActivityUploadRegisterFileBinding(@NonNull LinearLayout rootView,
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
  public static ActivityUploadRegisterFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadRegisterFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so a non-null parent only supplies layout params and the
    // call returns the inflated root rather than the parent; any attaching is done by the explicit
    // addView below.
    View root = inflater.inflate(R.layout.activity_upload_register_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout because the success path casts it; a root of another type
   * passes all three lookups and then fails with ClassCastException.
   */
  @NonNull
  public static ActivityUploadRegisterFileBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID for the error message.
    int id;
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

      return new ActivityUploadRegisterFileBinding((LinearLayout) rootView, fragmentContainer,
          settingToolbar, toolbarSettingTitle);
    }
    // Only the first missing ID in lookup order is named: with fragmentContainer present but
    // settingToolbar absent, id still holds R.id.settingToolbar and the message reports that
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
