/*
 * Turns the viewholder_search_seer layout into an object with typed references to its views.
 * inflate builds the view tree from the layout resource, optionally adds it to a parent, and
 * passes the root to bind. bind finds two ImageViews and one TextView by ID below a
 * ConstraintLayout root and fails on the first one that is absent. Each instance holds only these
 * final references, set once in the constructor.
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

public final class ViewholderSearchSeerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView searchImageView;

  @NonNull
  public final ImageView searchRoundImageView;

  @NonNull
  public final TextView searchSeerEditText;

  private ViewholderSearchSeerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView searchImageView, @NonNull ImageView searchRoundImageView,
      @NonNull TextView searchSeerEditText) {
    this.rootView = rootView;
    this.searchImageView = searchImageView;
    this.searchRoundImageView = searchRoundImageView;
    this.searchSeerEditText = searchSeerEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderSearchSeerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderSearchSeerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent;
    // parent is still used to build the root's layout params. Attaching is done just below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.viewholder_search_seer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderSearchSeerBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break out of the labeled block it names the first
    // view that was not found.
    int id;
    missingId: {
      id = R.id.searchImageView;
      ImageView searchImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchImageView == null) {
        break missingId;
      }

      id = R.id.searchRoundImageView;
      ImageView searchRoundImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchRoundImageView == null) {
        break missingId;
      }

      id = R.id.searchSeerEditText;
      TextView searchSeerEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchSeerEditText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view passed in is not a ConstraintLayout.
      return new ViewholderSearchSeerBinding((ConstraintLayout) rootView, searchImageView,
          searchRoundImageView, searchSeerEditText);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
