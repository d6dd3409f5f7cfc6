/*
 * Binds the item_tip_flex_box layout, whose root is a single TextView. bind has no children to
 * look up, so it only checks the root for null and exposes the same view both as tvTitle and
 * through getRoot.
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

public final class ItemTipFlexBoxBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  private ItemTipFlexBoxBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTipFlexBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; the caller attaches the returned root where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTipFlexBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_tip_flex_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTipFlexBoxBinding bind(@NonNull View rootView) {
    // With no lookups there is no missing-id path, so a null root is the only failure, reported
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvTitle is the root itself; a root of another type throws ClassCastException here.
    TextView tvTitle = (TextView) rootView;

    return new ItemTipFlexBoxBinding((TextView) rootView, tvTitle);
  }
}
