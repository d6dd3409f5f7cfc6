/*
 * Holds typed references to the nine child views of the level-detail row layout, so code filling a
 * row reads fields instead of searching the view tree each time. Both inflate methods build the
 * tree from R.layout.viewholder_level_detail and hand its root to bind. bind looks up every
 * required child, fails on the first one that is absent, and passes the full set to the private
 * constructor. Every field is final and set once there, so a binding stays tied to the one view
 * tree it was built from.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class ViewholderLevelDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout boxLeft;

  @NonNull
  public final LinearLayout boxRight;

  @NonNull
  public final ImageView centerLineViewLeft;

  @NonNull
  public final ImageView centerLineViewRight;

  @NonNull
  public final ImageView ivBadgeLevel;

  @NonNull
  public final TextView tvLevelDescriptionLeft;

  @NonNull
  public final TextView tvLevelDescriptionRight;

  @NonNull
  public final TextView tvLevelTitleLeft;

  @NonNull
  public final TextView tvLevelTitleRight;

  private ViewholderLevelDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout boxLeft, @NonNull LinearLayout boxRight,
      @NonNull ImageView centerLineViewLeft, @NonNull ImageView centerLineViewRight,
      @NonNull ImageView ivBadgeLevel, @NonNull TextView tvLevelDescriptionLeft,
      @NonNull TextView tvLevelDescriptionRight, @NonNull TextView tvLevelTitleLeft,
      @NonNull TextView tvLevelTitleRight) {
    // No checks here: bind, the only caller, has already rejected null for every argument.
    this.rootView = rootView;
    this.boxLeft = boxLeft;
    this.boxRight = boxRight;
    this.centerLineViewLeft = centerLineViewLeft;
    this.centerLineViewRight = centerLineViewRight;
    this.ivBadgeLevel = ivBadgeLevel;
    this.tvLevelDescriptionLeft = tvLevelDescriptionLeft;
    this.tvLevelDescriptionRight = tvLevelDescriptionRight;
    this.tvLevelTitleLeft = tvLevelTitleLeft;
    this.tvLevelTitleRight = tvLevelTitleRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderLevelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container type to build LayoutParams from, so the root's
    // layout attributes from the XML are not applied until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderLevelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent. A non-null parent still lets it build matching LayoutParams, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.viewholder_level_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with null it fails here,
      // before any view is bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderLevelDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Lookups run in field order and stop at the first absent view. If boxLeft is found but
    // boxRight is not, id holds R.id.boxRight at the break, and only that one is reported.
    missingId: {
      id = R.id.boxLeft;
      LinearLayout boxLeft = ViewBindings.findChildViewById(rootView, id);
      if (boxLeft == null) {
        break missingId;
      }

      id = R.id.boxRight;
      LinearLayout boxRight = ViewBindings.findChildViewById(rootView, id);
      if (boxRight == null) {
        break missingId;
      }

      id = R.id.centerLineViewLeft;
      ImageView centerLineViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (centerLineViewLeft == null) {
        break missingId;
      }

      id = R.id.centerLineViewRight;
      ImageView centerLineViewRight = ViewBindings.findChildViewById(rootView, id);
      if (centerLineViewRight == null) {
        break missingId;
      }

      id = R.id.ivBadgeLevel;
      ImageView ivBadgeLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivBadgeLevel == null) {
        break missingId;
      }

      id = R.id.tvLevelDescriptionLeft;
      TextView tvLevelDescriptionLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelDescriptionLeft == null) {
        break missingId;
      }

      id = R.id.tvLevelDescriptionRight;
      TextView tvLevelDescriptionRight = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelDescriptionRight == null) {
        break missingId;
      }

      id = R.id.tvLevelTitleLeft;
      TextView tvLevelTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelTitleLeft == null) {
        break missingId;
      }

      id = R.id.tvLevelTitleRight;
      TextView tvLevelTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelTitleRight == null) {
        break missingId;
      }

      // The cast needs the root itself to be a RelativeLayout; any other root type throws
      // ClassCastException even when all nine children were found.
      return new ViewholderLevelDetailBinding((RelativeLayout) rootView, boxLeft, boxRight,
          centerLineViewLeft, centerLineViewRight, ivBadgeLevel, tvLevelDescriptionLeft,
          tvLevelDescriptionRight, tvLevelTitleLeft, tvLevelTitleRight);
    }
    // getResourceName yields the package:type/entry form, so a missing title view appears in the
    // message as something ending in :id/tvLevelTitleRight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
