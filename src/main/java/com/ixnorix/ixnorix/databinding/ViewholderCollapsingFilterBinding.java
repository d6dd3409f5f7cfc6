/*
 * Binds the viewholder_collapsing_filter layout, exposing an icon, a title and the LinearLayout
 * root itself under the name masterLayout. The inflate overloads inflate that layout and pass it
 * to bind, which looks up the two children by id and reuses the root for the third field. A
 * missing child ends in a NullPointerException naming its id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

@SuppressWarnings("all")
public final class ViewholderCollapsingFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout masterLayout;

  @NonNull
  public final TextView tvTitle;

  private ViewholderCollapsingFilterBinding(@NonNull final LinearLayout rootView,
      @NonNull final ImageView ivIcon, @NonNull final LinearLayout masterLayout,
      @NonNull final TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.masterLayout = masterLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderCollapsingFilterBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderCollapsingFilterBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The view is inflated unattached so that addView below does the attaching only when
        // asked; parent must then be non-null.
        final View view = inflater.inflate(R.layout.viewholder_collapsing_filter, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
            return bind(view);
  }

  @NonNull
  public static ViewholderCollapsingFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break jumps past the return to the throw, with id left at the failed lookup.
    missingId: {
          // ivIcon is looked up before the root is cast, so a missing ivIcon gives the named-id
          // exception even when the root is not a LinearLayout.
          id = R.id.ivIcon;
          ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
          if (ivIcon == null) {
                  break missingId;
          }

          // The root view itself is the master layout.
          final LinearLayout masterLayout = (LinearLayout) rootView;
          // The alias carries the same root reference into the constructor; because masterLayout
          // is the root, it can never be missing and needs no null check.
          LinearLayout masterLayout1 = masterLayout;

          id = R.id.tvTitle;
          TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
          if (tvTitle == null) {
                  break missingId;
          }

          // rootView, masterLayout1 and masterLayout all refer to the same LinearLayout, so
          // getRoot and masterLayout return the same object.
          return new ViewholderCollapsingFilterBinding((LinearLayout) rootView, ivIcon, masterLayout1, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
