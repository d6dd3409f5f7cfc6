/*
 * Holds typed references into the viewholder_blocked_member layout, whose root is a LinearLayout,
 * and exposes seven child views as public final fields for code that fills in a row. Instances
 * come only from bind, reached either directly with an existing view or through the inflate
 * overloads, which inflate the layout first. bind looks the seven ids up one after another and
 * throws on the first that is absent, naming it, so a returned binding has every field set.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

@SuppressWarnings("all")
public final class ViewholderBlockedMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout boxDisplayName;

  @NonNull
  public final ImageView ivMemberPhoto;

  @NonNull
  public final ConstraintLayout layoutBlockedMemberViewHolderContent;

  @NonNull
  public final TextView tvActionDate;

  @NonNull
  public final TextView tvMemberDisplayName;

  @NonNull
  public final AppCompatButton tvUnBlock;

  @NonNull
  public final View vDivider;

  /**
   * Private, so only bind creates instances, and only after each of the seven views has passed its
   * null check.
   */
  private ViewholderBlockedMemberBinding(@NonNull final LinearLayout rootView,
      @NonNull final ConstraintLayout boxDisplayName, @NonNull final ImageView ivMemberPhoto,
      @NonNull final ConstraintLayout layoutBlockedMemberViewHolderContent,
      @NonNull final TextView tvActionDate, @NonNull final TextView tvMemberDisplayName,
      @NonNull final AppCompatButton tvUnBlock, @NonNull final View vDivider) {
    this.rootView = rootView;
    this.boxDisplayName = boxDisplayName;
    this.ivMemberPhoto = ivMemberPhoto;
    this.layoutBlockedMemberViewHolderContent = layoutBlockedMemberViewHolderContent;
    this.tvActionDate = tvActionDate;
    this.tvMemberDisplayName = tvMemberDisplayName;
    this.tvUnBlock = tvUnBlock;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderBlockedMemberBinding inflate(@NonNull final LayoutInflater inflater) {
    // Convenience overload with no parent: the root is built without container layout parameters
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderBlockedMemberBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The inflater receives parent only to build layout parameters; the view is attached by
        // the addView call below, which needs a non-null parent when attachToParent is true.
        final View view = inflater.inflate(R.layout.viewholder_blocked_member, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
            return bind(view);
  }

  @NonNull
  public static ViewholderBlockedMemberBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Breaking out of this labeled block skips the return, so control reaches the throw with id
    // set to the lookup that failed.
    missingId: {
          // Lookups run in this order, so when several ids are missing only the first, starting
          // with boxDisplayName, appears in the exception.
          id = R.id.boxDisplayName;
          ConstraintLayout boxDisplayName = ViewBindings.findChildViewById(rootView, id);
          if (boxDisplayName == null) {
                  break missingId;
          }

          id = R.id.ivMemberPhoto;
          ImageView ivMemberPhoto = ViewBindings.findChildViewById(rootView, id);
          if (ivMemberPhoto == null) {
                  break missingId;
          }

          id = R.id.layoutBlockedMemberViewHolderContent;
          ConstraintLayout layoutBlockedMemberViewHolderContent = ViewBindings.findChildViewById(rootView, id);
          if (layoutBlockedMemberViewHolderContent == null) {
                  break missingId;
          }

          id = R.id.tvActionDate;
          TextView tvActionDate = ViewBindings.findChildViewById(rootView, id);
          if (tvActionDate == null) {
                  break missingId;
          }

          id = R.id.tvMemberDisplayName;
          TextView tvMemberDisplayName = ViewBindings.findChildViewById(rootView, id);
          if (tvMemberDisplayName == null) {
                  break missingId;
          }

          id = R.id.tvUnBlock;
          AppCompatButton tvUnBlock = ViewBindings.findChildViewById(rootView, id);
          if (tvUnBlock == null) {
                  break missingId;
          }

          id = R.id.vDivider;
          // vDivider is typed as plain View, so a widget of any class with this id is accepted.
          View vDivider = ViewBindings.findChildViewById(rootView, id);
          if (vDivider == null) {
                  break missingId;
          }

          // The root must be a LinearLayout; any other root throws ClassCastException here rather
          // than the missing-view exception.
          return new ViewholderBlockedMemberBinding((LinearLayout) rootView, boxDisplayName,
              ivMemberPhoto, layoutBlockedMemberViewHolderContent, tvActionDate,
              tvMemberDisplayName, tvUnBlock, vDivider);
    }
    // Reached only through a break; the resource name makes the message readable, for example
    // ending in id/tvUnBlock when the button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
