/*
 * Binds the loading row layout's progress bar and label to typed fields. The inflate methods build
 * R.layout.viewholder_loading and pass its root to bind, which finds both children or throws, then
 * calls the private constructor.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class ViewholderLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar videoItemImage;

  @NonNull
  public final TextView videoItemLabel;

  private ViewholderLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar videoItemImage, @NonNull TextView videoItemLabel) {
    this.rootView = rootView;
    this.videoItemImage = videoItemImage;
    this.videoItemLabel = videoItemLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams, and attachToRoot stays false so the returned
    // view is the layout root. Attaching happens below and requires a non-null parent.
    View root = inflater.inflate(R.layout.viewholder_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderLoadingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Checked before the label, so when both are absent only video_item_image is named.
      id = R.id.video_item_image;
      ProgressBar videoItemImage = ViewBindings.findChildViewById(rootView, id);
      if (videoItemImage == null) {
        break missingId;
      }

      id = R.id.video_item_label;
      TextView videoItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (videoItemLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ViewholderLoadingBinding((LinearLayout) rootView, videoItemImage, videoItemLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
