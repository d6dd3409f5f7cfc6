/*
 * Gives typed, final references to the views of the viewholder_number_horo_prediction layout, so
 * holder code does not need to look views up by id again. Both inflate overloads build the view
 * tree and pass its root to bind. bind finds the five required descendants by id in a fixed order,
 * and only then calls the private constructor. A binding therefore exists only when every field
 * points at a view found under that root, and getRoot returns the root that a caller attaches or
 * wraps in a holder.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class ViewholderNumberHoroPredictionBinding implements ViewBinding {
  /**
   * Root of the inflated tree, which bind casts to ConstraintLayout; getRoot is the only way to
   * read it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPredictionContainer;

  @NonNull
  public final TextView tvNegativeTrait;

  @NonNull
  public final TextView tvPositiveTrait;

  @NonNull
  public final TextView tvPredictionScore;

  @NonNull
  public final AppCompatTextView tvPredictionTitle;

  /**
   * Private, so every instance comes out of bind after all five lookups have returned non-null
   * views.
   */
  private ViewholderNumberHoroPredictionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPredictionContainer, @NonNull TextView tvNegativeTrait,
      @NonNull TextView tvPositiveTrait, @NonNull TextView tvPredictionScore,
      @NonNull AppCompatTextView tvPredictionTitle) {
    this.rootView = rootView;
    this.clPredictionContainer = clPredictionContainer;
    this.tvNegativeTrait = tvNegativeTrait;
    this.tvPositiveTrait = tvPositiveTrait;
    this.tvPredictionScore = tvPredictionScore;
    this.tvPredictionTitle = tvPredictionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; with a null parent the inflater does not turn the
   * root's layout attributes into LayoutParams.
   */
  @NonNull
  public static ViewholderNumberHoroPredictionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderNumberHoroPredictionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies LayoutParams and the view is added
    // below only on request. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.viewholder_number_horo_prediction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in field order and stop at the first absent view, so only one missing id is
   * reported even when several are gone.
   */
  @NonNull
  public static ViewholderNumberHoroPredictionBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.clPredictionContainer;
      // findChildViewById is generic, so a view that has this id but an unrelated class fails with
      // ClassCastException at this assignment instead of returning null.
      ConstraintLayout clPredictionContainer = ViewBindings.findChildViewById(rootView, id);
      if (clPredictionContainer == null) {
        break missingId;
      }

      id = R.id.tvNegativeTrait;
      TextView tvNegativeTrait = ViewBindings.findChildViewById(rootView, id);
      if (tvNegativeTrait == null) {
        break missingId;
      }

      id = R.id.tvPositiveTrait;
      TextView tvPositiveTrait = ViewBindings.findChildViewById(rootView, id);
      if (tvPositiveTrait == null) {
        break missingId;
      }

      id = R.id.tvPredictionScore;
      TextView tvPredictionScore = ViewBindings.findChildViewById(rootView, id);
      if (tvPredictionScore == null) {
        break missingId;
      }

      id = R.id.tvPredictionTitle;
      AppCompatTextView tvPredictionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPredictionTitle == null) {
        break missingId;
      }

      // Every lookup succeeded at this point; the cast needs the layout's root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new ViewholderNumberHoroPredictionBinding((ConstraintLayout) rootView,
          clPredictionContainer, tvNegativeTrait, tvPositiveTrait, tvPredictionScore,
          tvPredictionTitle);
    }
    // Resource names read "package:type/entry", e.g.
    // "com.ixnorix.ixnorix:id/tvPredictionTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
