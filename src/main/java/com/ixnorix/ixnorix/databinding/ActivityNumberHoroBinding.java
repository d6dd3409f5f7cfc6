/*
 * Binds the activity_number_horo layout: a ConstraintLayout root holding a fragment container and
 * a loading box that contains a Lottie animation view. inflate builds the tree and passes its root
 * to bind. bind fills the fields after checking that each child exists, and throws with the first
 * missing id otherwise.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixnorix.ixnorix.R;

public final class ActivityNumberHoroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a child ConstraintLayout that contains the loading animation, separate from the root.
   */
  @NonNull
  public final ConstraintLayout clLoading;

  /**
   * This is the same object as rootView; bind casts the root rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flFragmentContainer;

  @NonNull
  public final LottieAnimationView lavLoading;

  private ActivityNumberHoroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLoading, @NonNull ConstraintLayout clRoot,
      @NonNull FrameLayout flFragmentContainer, @NonNull LottieAnimationView lavLoading) {
    this.rootView = rootView;
    this.clLoading = clLoading;
    this.clRoot = clRoot;
    this.flFragmentContainer = flFragmentContainer;
    this.lavLoading = lavLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNumberHoroBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNumberHoroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root that bind needs. When
    // requested, attaching is done with addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_number_horo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNumberHoroBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw after this block, with id still set to the id that
    // failed.
    missingId: {
      id = R.id.clLoading;
      ConstraintLayout clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      // The cast comes after clLoading is found, so a wrong root type is only detected once that
      // first lookup succeeds.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.flFragmentContainer;
      FrameLayout flFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flFragmentContainer == null) {
        break missingId;
      }

      id = R.id.lavLoading;
      // LottieAnimationView comes from the Lottie library; it is found by id like the other views.
      LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavLoading == null) {
        break missingId;
      }

      return new ActivityNumberHoroBinding((ConstraintLayout) rootView, clLoading, clRoot,
          flFragmentContainer, lavLoading);
    }
    // Converts the failing id into a package:type/entry name, for example
    // com.ixnorix.ixnorix:id/lavLoading, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
