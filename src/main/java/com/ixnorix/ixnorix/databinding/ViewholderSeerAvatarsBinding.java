/*
 * Wraps the viewholder_seer_avatars layout, whose root is itself an ImageView, so bind does no
 * child lookup. It casts the root and stores that one view both as rootView for getRoot and as
 * ivItemSeerAvatar.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnorix.ixnorix.R;

public final class ViewholderSeerAvatarsBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivItemSeerAvatar;

  private ViewholderSeerAvatarsBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivItemSeerAvatar) {
    this.rootView = rootView;
    this.ivItemSeerAvatar = ivItemSeerAvatar;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderSeerAvatarsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderSeerAvatarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflated ImageView is returned rather than parent.
    // Attaching to parent happens separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.viewholder_seer_avatars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderSeerAvatarsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if rootView is not an ImageView; both fields end up referring to
    // the same object.
    ImageView ivItemSeerAvatar = (ImageView) rootView;

    return new ViewholderSeerAvatarsBinding((ImageView) rootView, ivItemSeerAvatar);
  }
}
