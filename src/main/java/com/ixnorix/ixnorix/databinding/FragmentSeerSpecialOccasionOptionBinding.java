/*
 * Gives a fragment typed, non-null references to the views of the special-occasion option layout:
 * an inner ConstraintLayout, a LinearLayout container, a title and a submit text view, and a
 * divider. Both inflate overloads create the layout and call bind, which finds five children by id
 * and throws on the first one that is absent. The root ConstraintLayout is stored as both rootView
 * and masterLayout.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class FragmentSeerSpecialOccasionOptionBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot and the same object bind stores in masterLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final LinearLayout llSeerSpecialOccasionOptionServiceContainer;

  /**
   * Filled by casting the root rather than by id lookup, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout masterLayout;

  @NonNull
  public final TextView tvSeerSpecialOccasionOptionSubmitButton;

  @NonNull
  public final TextView tvSpecialOccasionOptionTitle;

  /**
   * Typed as plain View, so any widget class declared with this id passes the lookup; only View
   * methods are available without a cast.
   */
  @NonNull
  public final View vDivider;

  /**
   * Private, so every instance comes from bind with all six views already checked.
   */
  private FragmentSeerSpecialOccasionOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogLayout,
      @NonNull LinearLayout llSeerSpecialOccasionOptionServiceContainer,
      @NonNull ConstraintLayout masterLayout,
      @NonNull TextView tvSeerSpecialOccasionOptionSubmitButton,
      @NonNull TextView tvSpecialOccasionOptionTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.dialogLayout = dialogLayout;
    this.llSeerSpecialOccasionOptionServiceContainer = llSeerSpecialOccasionOptionServiceContainer;
    this.masterLayout = masterLayout;
    this.tvSeerSpecialOccasionOptionSubmitButton = tvSeerSpecialOccasionOptionSubmitButton;
    this.tvSpecialOccasionOptionTitle = tvSpecialOccasionOptionTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no container layout parameters and stays detached.
   */
  @NonNull
  public static FragmentSeerSpecialOccasionOptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeerSpecialOccasionOptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when a parent is given, so the parent only shapes the layout
    // parameters. addView below attaches the root only when requested, and it requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_seer_special_occasion_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the five children in alphabetical field order and stops at the first one missing.
   */
  @NonNull
  public static FragmentSeerSpecialOccasionOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialogLayout;
      ConstraintLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.llSeerSpecialOccasionOptionServiceContainer;
      LinearLayout llSeerSpecialOccasionOptionServiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSeerSpecialOccasionOptionServiceContainer == null) {
        break missingId;
      }

      // Cast between lookups without touching id. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout masterLayout = (ConstraintLayout) rootView;

      id = R.id.tvSeerSpecialOccasionOptionSubmitButton;
      TextView tvSeerSpecialOccasionOptionSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (tvSeerSpecialOccasionOptionSubmitButton == null) {
        break missingId;
      }

      id = R.id.tvSpecialOccasionOptionTitle;
      TextView tvSpecialOccasionOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialOccasionOptionTitle == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new FragmentSeerSpecialOccasionOptionBinding((ConstraintLayout) rootView,
          dialogLayout, llSeerSpecialOccasionOptionServiceContainer, masterLayout,
          tvSeerSpecialOccasionOptionSubmitButton, tvSpecialOccasionOptionTitle, vDivider);
    }
    // With id still holding the failed lookup, a missing vDivider, for example, produces a message
    // ending in its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
