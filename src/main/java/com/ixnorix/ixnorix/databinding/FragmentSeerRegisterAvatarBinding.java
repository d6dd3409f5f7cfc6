/*
 * Inflates the fragment_seer_register_avatar layout, whose root must be a RelativeLayout, and
 * binds five of its descendant views into public final fields, among them a RecyclerView and two
 * ImageViews. Both inflate overloads lead to bind, which finds each view by ID in order. bind
 * builds the object through the private constructor only if every view is present. A missing view
 * ends binding with a NullPointerException that names the first ID not found.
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

/**
 * Only bind can construct this class, so all view fields are non-null together.
 */
public final class FragmentSeerRegisterAvatarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bg;

  @NonNull
  public final AppCompatButton buttonNext;

  @NonNull
  public final ImageView ivBG;

  @NonNull
  public final ImageView ivRegisterAvatar;

  @NonNull
  public final RecyclerView recyclerViewAvatar;

  private FragmentSeerRegisterAvatarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bg, @NonNull AppCompatButton buttonNext, @NonNull ImageView ivBG,
      @NonNull ImageView ivRegisterAvatar, @NonNull RecyclerView recyclerViewAvatar) {
    this.rootView = rootView;
    this.bg = bg;
    this.buttonNext = buttonNext;
    this.ivBG = ivBG;
    this.ivRegisterAvatar = ivRegisterAvatar;
    this.recyclerViewAvatar = recyclerViewAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeerRegisterAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeerRegisterAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than the parent, which the
    // later root cast relies on.
    View root = inflater.inflate(R.layout.fragment_seer_register_avatar, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true makes addView throw a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeerRegisterAvatarBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this block, skipping the return, so id names the view that was
    // missing.
    missingId: {
      id = R.id.bg;
      RelativeLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.buttonNext;
      AppCompatButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.ivBG;
      ImageView ivBG = ViewBindings.findChildViewById(rootView, id);
      if (ivBG == null) {
        break missingId;
      }

      id = R.id.ivRegisterAvatar;
      ImageView ivRegisterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRegisterAvatar == null) {
        break missingId;
      }

      id = R.id.recyclerViewAvatar;
      // The view with this ID must be a RecyclerView, or this assignment throws
      // ClassCastException.
      RecyclerView recyclerViewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAvatar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another root type makes this cast throw
      // ClassCastException.
      return new FragmentSeerRegisterAvatarBinding((RelativeLayout) rootView, bg, buttonNext, ivBG,
          ivRegisterAvatar, recyclerViewAvatar);
    }
    // Example: if ivRegisterAvatar is missing, id holds R.id.ivRegisterAvatar and
    // recyclerViewAvatar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
