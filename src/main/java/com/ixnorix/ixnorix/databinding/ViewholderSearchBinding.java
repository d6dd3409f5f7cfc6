/*
 * Binds the viewholder_search layout, a LinearLayout root with three required views: two images
 * and a title. inflate builds the tree and hands it to bind. bind looks up each view by id and
 * throws with the name of the first one that is absent; otherwise it passes all three to the
 * private constructor. Callers use the public fields directly and attach getRoot.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class ViewholderSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChoice;

  /**
   * Typed as AppCompatImageView while ivChoice is a plain ImageView, so bind needs the view under
   * this id to be an AppCompatImageView or a subclass.
   */
  @NonNull
  public final AppCompatImageView searchImageView;

  @NonNull
  public final TextView tvSearchTitle;

  private ViewholderSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChoice,
      @NonNull AppCompatImageView searchImageView, @NonNull TextView tvSearchTitle) {
    this.rootView = rootView;
    this.ivChoice = ivChoice;
    this.searchImageView = searchImageView;
    this.tvSearchTitle = tvSearchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the code adds the view itself, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.viewholder_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order is ivChoice, searchImageView, tvSearchTitle, and the lookup stops at the first
   * missing one.
   */
  @NonNull
  public static ViewholderSearchBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ivChoice;
      ImageView ivChoice = ViewBindings.findChildViewById(rootView, id);
      if (ivChoice == null) {
        break missingId;
      }

      id = R.id.searchImageView;
      AppCompatImageView searchImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchImageView == null) {
        break missingId;
      }

      id = R.id.tvSearchTitle;
      TextView tvSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ViewholderSearchBinding((LinearLayout) rootView, ivChoice, searchImageView,
          tvSearchTitle);
    }
    // E.g. "com.ixnorix.ixnorix:id/ivChoice" when ivChoice is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
