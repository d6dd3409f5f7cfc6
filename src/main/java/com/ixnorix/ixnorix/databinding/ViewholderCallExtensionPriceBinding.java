/*
 * Binds the viewholder_call_extension_price layout, whose whole tree is a single
 * AppCompatTextView, so the root and tvCallExtension refer to the same object. inflate builds that
 * layout and passes it to bind, which casts it without any id lookup.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ixnorix.ixnorix.R;

@SuppressWarnings("all")
public final class ViewholderCallExtensionPriceBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvCallExtension;

  private ViewholderCallExtensionPriceBinding(@NonNull final AppCompatTextView rootView,
      @NonNull final AppCompatTextView tvCallExtension) {
    this.rootView = rootView;
    this.tvCallExtension = tvCallExtension;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderCallExtensionPriceBinding inflate(
      @NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderCallExtensionPriceBinding inflate(
      @NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View view = inflater.inflate(R.layout.viewholder_call_extension_price, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(view);
        }
            return bind(view);
  }

  @NonNull
  public static ViewholderCallExtensionPriceBinding bind(@NonNull final View rootView) {
    // This explicit null check takes the place of the id lookups other bindings use; a null
    // argument fails with the message rootView before any cast.
    if (rootView == null) {
        throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is not an AppCompatTextView.
    AppCompatTextView tvCallExtension = (AppCompatTextView) rootView;

    return new ViewholderCallExtensionPriceBinding((AppCompatTextView) rootView, tvCallExtension);
  }
}
