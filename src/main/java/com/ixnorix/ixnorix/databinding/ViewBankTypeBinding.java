/*
 * Binds the view_bank_type layout, a ConstraintLayout root with five required children: three
 * TextViews and two ImageViews. bankLayout is not looked up at all; it is the root itself, so
 * bankLayout and getRoot() return the same object. bind stores each ID in id before trying it, so
 * when a lookup fails the throw reports exactly that ID. inflate simply builds the tree and passes
 * it to bind.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class ViewBankTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field holds the same instance as rootView. bind assigns it by casting the root, not by a
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout bankLayout;

  @NonNull
  public final TextView bankNumberText;

  @NonNull
  public final TextView bankTextView;

  @NonNull
  public final TextView branchTextView;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final ImageView iconBank;

  private ViewBankTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bankLayout, @NonNull TextView bankNumberText,
      @NonNull TextView bankTextView, @NonNull TextView branchTextView,
      @NonNull ImageView checkIcon, @NonNull ImageView iconBank) {
    this.rootView = rootView;
    this.bankLayout = bankLayout;
    this.bankNumberText = bankNumberText;
    this.bankTextView = bankTextView;
    this.branchTextView = branchTextView;
    this.checkIcon = checkIcon;
    this.iconBank = iconBank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBankTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBankTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false here so that addView below is the only place the view is added to
    // parent. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_bank_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBankTypeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by ID.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even if every child exists. No break can happen before id is first
      // assigned below, which satisfies Java's definite-assignment rule for the throw.
      ConstraintLayout bankLayout = (ConstraintLayout) rootView;

      // id is set before the lookup rather than only on failure. The effect is the same: after a
      // null result, id already holds the ID that was just tried.
      id = R.id.bankNumberText;
      TextView bankNumberText = ViewBindings.findChildViewById(rootView, id);
      if (bankNumberText == null) {
        break missingId;
      }

      id = R.id.bankTextView;
      TextView bankTextView = ViewBindings.findChildViewById(rootView, id);
      if (bankTextView == null) {
        break missingId;
      }

      id = R.id.branchTextView;
      TextView branchTextView = ViewBindings.findChildViewById(rootView, id);
      if (branchTextView == null) {
        break missingId;
      }

      id = R.id.checkIcon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.iconBank;
      ImageView iconBank = ViewBindings.findChildViewById(rootView, id);
      if (iconBank == null) {
        break missingId;
      }

      // The first two arguments are the same view, the root, once as rootView and once as
      // bankLayout.
      return new ViewBankTypeBinding((ConstraintLayout) rootView, bankLayout, bankNumberText,
          bankTextView, branchTextView, checkIcon, iconBank);
    }
    // For example, if checkIcon is missing, the message ends with the resource name
    // package:id/checkIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
