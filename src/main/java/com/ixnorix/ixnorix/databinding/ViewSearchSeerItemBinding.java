/*
 * Wraps the view tree of the view_search_seer_item layout so callers reach its six named child
 * views as typed final fields instead of repeated lookups. Callers get an instance from either
 * inflate overload, which inflates the layout and hands the new view to bind, or by calling bind
 * directly on a view inflated elsewhere. bind resolves each child by id in a fixed order and
 * either returns a fully populated binding or throws, so no instance holds a null view.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

@SuppressWarnings("all")
public final class ViewSearchSeerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout ratingLayout;

  @NonNull
  public final ImageView seerImageView;

  @NonNull
  public final TextView seerNameTextView;

  @NonNull
  public final AppCompatRatingBar seerRatingBar;

  @NonNull
  public final TextView seerRatingTextView;

  @NonNull
  public final AppCompatTextView seerVoteTextView;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found; the constructor only stores references.
   */
  private ViewSearchSeerItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final LinearLayout ratingLayout, @NonNull final ImageView seerImageView,
      @NonNull final TextView seerNameTextView, @NonNull final AppCompatRatingBar seerRatingBar,
      @NonNull final TextView seerRatingTextView,
      @NonNull final AppCompatTextView seerVoteTextView) {
    this.rootView = rootView;
    this.ratingLayout = ratingLayout;
    this.seerImageView = seerImageView;
    this.seerNameTextView = seerNameTextView;
    this.seerRatingBar = seerRatingBar;
    this.seerRatingTextView = seerRatingTextView;
    this.seerVoteTextView = seerVoteTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchSeerItemBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // unattached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchSeerItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passing parent but false lets the inflater build layout parameters that suit parent
        // without attaching; attaching is then done separately by addView, and parent must be
        // non-null whenever attachToParent is true.
        final View view = inflater.inflate(R.layout.view_search_seer_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
            // bind runs on the fresh view whether or not it was attached, so a layout lacking any
            // required id fails here with the exception built in bind.
            return bind(view);
  }

  @NonNull
  public static ViewSearchSeerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and falling through to
    // the exception below with id still holding the missing view's id.
    missingId: {
          id = R.id.ratingLayout;
          LinearLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
          if (ratingLayout == null) {
                  break missingId;
          }

          id = R.id.seerImageView;
          ImageView seerImageView = ViewBindings.findChildViewById(rootView, id);
          if (seerImageView == null) {
                  break missingId;
          }

          id = R.id.seerNameTextView;
          TextView seerNameTextView = ViewBindings.findChildViewById(rootView, id);
          if (seerNameTextView == null) {
                  break missingId;
          }

          id = R.id.seerRatingBar;
          AppCompatRatingBar seerRatingBar = ViewBindings.findChildViewById(rootView, id);
          if (seerRatingBar == null) {
                  break missingId;
          }

          id = R.id.seerRatingTextView;
          TextView seerRatingTextView = ViewBindings.findChildViewById(rootView, id);
          if (seerRatingTextView == null) {
                  break missingId;
          }

          id = R.id.seerVoteTextView;
          AppCompatTextView seerVoteTextView = ViewBindings.findChildViewById(rootView, id);
          if (seerVoteTextView == null) {
                  break missingId;
          }

          // The cast requires the layout's root to be a ConstraintLayout; any other root type
          // throws ClassCastException here, after all six lookups have succeeded.
          return new ViewSearchSeerItemBinding((ConstraintLayout) rootView, ratingLayout,
              seerImageView, seerNameTextView, seerRatingBar, seerRatingTextView, seerVoteTextView);
    }
    // getResourceName turns the int id into its package-qualified name; for example, a missing
    // seerRatingBar gives a message whose name ends in id/seerRatingBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
