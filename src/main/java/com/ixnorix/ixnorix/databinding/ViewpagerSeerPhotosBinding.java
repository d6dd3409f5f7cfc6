/*
 * Wraps a layout whose root view is itself a SquareImageView and exposes that view as both the
 * root and ivReceiverPhoto. The inflate overloads inflate the layout and pass the result to bind,
 * and bind also accepts a view that is already inflated.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnorix.ixnorix.R;
import com.ixnorix.ixnorix.util.customview.SquareImageView;

public final class ViewpagerSeerPhotosBinding implements ViewBinding {
  @NonNull
  private final SquareImageView rootView;

  @NonNull
  public final SquareImageView ivReceiverPhoto;

  private ViewpagerSeerPhotosBinding(@NonNull SquareImageView rootView,
      @NonNull SquareImageView ivReceiverPhoto) {
    this.rootView = rootView;
    this.ivReceiverPhoto = ivReceiverPhoto;
  }

  @Override
  @NonNull
  public SquareImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerSeerPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerSeerPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so a non-null parent only supplies layout
    // parameters; it is added to the parent only when attachToParent is set.
    View root = inflater.inflate(R.layout.viewpager_seer_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerSeerPhotosBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly, so both fields point at the same view.
    SquareImageView ivReceiverPhoto = (SquareImageView) rootView;

    return new ViewpagerSeerPhotosBinding((SquareImageView) rootView, ivReceiverPhoto);
  }
}
