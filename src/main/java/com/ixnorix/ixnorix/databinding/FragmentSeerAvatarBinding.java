/*
 * Inflates the fragment_seer_avatar layout, or binds a view inflated from it, and keeps typed
 * references to five required children: a nested RelativeLayout named bg, a confirm button, two
 * ImageViews and a RecyclerView. The inflate overloads only prepare the root and hand it to bind.
 * bind resolves the children in declaration order and is the sole caller of the private
 * constructor.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class FragmentSeerAvatarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A child found by id beneath the root, not the root itself, even though both are
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout bg;

  @NonNull
  public final AppCompatButton buttonConfirm;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBG;

  @NonNull
  public final RecyclerView recyclerViewAvatar;

  private FragmentSeerAvatarBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bg,
      @NonNull AppCompatButton buttonConfirm, @NonNull ImageView ivAvatar, @NonNull ImageView ivBG,
      @NonNull RecyclerView recyclerViewAvatar) {
    this.rootView = rootView;
    this.bg = bg;
    this.buttonConfirm = buttonConfirm;
    this.ivAvatar = ivAvatar;
    this.ivBG = ivBG;
    this.recyclerViewAvatar = recyclerViewAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeerAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params, leaving the caller to decide where
    // getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeerAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate hand back the layout's root so bind can search it.
    // attachToParent is honoured afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_seer_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeerAvatarBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.bg;
      RelativeLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.buttonConfirm;
      AppCompatButton buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBG;
      // ivAvatar and ivBG share the ImageView type, so only their distinct ids keep them apart. A
      // view with this id that is not an ImageView fails the assignment with a ClassCastException.
      ImageView ivBG = ViewBindings.findChildViewById(rootView, id);
      if (ivBG == null) {
        break missingId;
      }

      id = R.id.recyclerViewAvatar;
      RecyclerView recyclerViewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAvatar == null) {
        break missingId;
      }

      return new FragmentSeerAvatarBinding((RelativeLayout) rootView, bg, buttonConfirm, ivAvatar,
          ivBG, recyclerViewAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
