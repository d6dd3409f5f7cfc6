/*
 * Binds the viewholder_recommend_tags layout, whose whole tree is one TextView, and bind takes
 * that view as both the root and tvTag. Either inflate overload builds it and passes it to bind.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixnorix.ixnorix.R;

public final class ViewholderRecommendTagsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTag;

  private ViewholderRecommendTagsBinding(@NonNull TextView rootView, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderRecommendTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderRecommendTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewholder_recommend_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderRecommendTagsBinding bind(@NonNull View rootView) {
    // A cast of null would pass silently, so this check is what turns a null root into an
    // exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is a TextView; getRoot and tvTag then return the
    // same object.
    TextView tvTag = (TextView) rootView;

    return new ViewholderRecommendTagsBinding((TextView) rootView, tvTag);
  }
}
