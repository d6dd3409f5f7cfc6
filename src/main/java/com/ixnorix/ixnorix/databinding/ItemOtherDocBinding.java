/*
 * Binds the item_other_doc layout: a ConstraintLayout root holding three AppCompatImageViews,
 * ivDel, ivOtherDoc and ivPlaceHolder. inflate creates the view tree and passes it to bind, which
 * looks up each child by ID in a fixed order and builds the binding only when all three are found.
 * If any is absent, bind reports the first missing one by its resource name.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class ItemOtherDocBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDel;

  @NonNull
  public final AppCompatImageView ivOtherDoc;

  @NonNull
  public final AppCompatImageView ivPlaceHolder;

  private ItemOtherDocBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivDel,
      @NonNull AppCompatImageView ivOtherDoc, @NonNull AppCompatImageView ivPlaceHolder) {
    this.rootView = rootView;
    this.ivDel = ivDel;
    this.ivOtherDoc = ivOtherDoc;
    this.ivPlaceHolder = ivPlaceHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtherDocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtherDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params and addView does the attaching, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_other_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtherDocBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.ivDel;
      AppCompatImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.ivOtherDoc;
      AppCompatImageView ivOtherDoc = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherDoc == null) {
        break missingId;
      }

      id = R.id.ivPlaceHolder;
      AppCompatImageView ivPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceHolder == null) {
        break missingId;
      }

      return new ItemOtherDocBinding((ConstraintLayout) rootView, ivDel, ivOtherDoc, ivPlaceHolder);
    }
    // For example, if ivDel exists but ivOtherDoc does not, the message names ivOtherDoc, and
    // ivPlaceHolder is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
