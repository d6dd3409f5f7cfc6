/*
 * Inflates the fragment_seer_app_config_guide layout, or binds an already inflated copy, and
 * exposes its single required WebView as wvDisableGuide. bind is the only path to the constructor,
 * so the field is never null.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class FragmentSeerAppConfigGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView wvDisableGuide;

  private FragmentSeerAppConfigGuideBinding(@NonNull LinearLayout rootView,
      @NonNull WebView wvDisableGuide) {
    this.rootView = rootView;
    this.wvDisableGuide = wvDisableGuide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeerAppConfigGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeerAppConfigGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the LinearLayout root rather than parent. parent only
    // contributes layout params unless attachToParent asks for the addView below.
    View root = inflater.inflate(R.layout.fragment_seer_app_config_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeerAppConfigGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.wvDisableGuide;
      WebView wvDisableGuide = ViewBindings.findChildViewById(rootView, id);
      if (wvDisableGuide == null) {
        break missingId;
      }

      // The LinearLayout cast fails with a ClassCastException if the layout root is of another
      // type, even when the WebView is present.
      return new FragmentSeerAppConfigGuideBinding((LinearLayout) rootView, wvDisableGuide);
    }
    // Only reached by a break. id is then R.id.wvDisableGuide, the sole lookup, and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
