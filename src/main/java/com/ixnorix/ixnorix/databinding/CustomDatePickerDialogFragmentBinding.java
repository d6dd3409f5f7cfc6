/*
 * Binds the custom_date_picker_dialog_fragment layout, which exposes no child views, so the
 * binding carries only its LinearLayout root. inflate loads the layout and passes the root to
 * bind, which checks and casts it.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnorix.ixnorix.R;

public final class CustomDatePickerDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CustomDatePickerDialogFragmentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDatePickerDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDatePickerDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_date_picker_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDatePickerDialogFragmentBinding bind(@NonNull View rootView) {
    // Nothing here is looked up by ID, so this null test and the LinearLayout cast below are
    // bind's only checks; a null root throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CustomDatePickerDialogFragmentBinding((LinearLayout) rootView);
  }
}
