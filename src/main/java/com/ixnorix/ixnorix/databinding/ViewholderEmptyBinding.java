/*
 * Binds the viewholder_empty layout, exposing an image, a text view and the LinearLayout root,
 * which is exposed again as emptyView. The inflate overloads inflate that layout and call bind,
 * which takes emptyView from the root and looks up the two children by id, throwing a
 * NullPointerException that names the first one missing.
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
public final class ViewholderEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvEmpty;

  private ViewholderEmptyBinding(@NonNull final LinearLayout rootView,
      @NonNull final LinearLayout emptyView, @NonNull final ImageView ivEmpty,
      @NonNull final TextView tvEmpty) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.ivEmpty = ivEmpty;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderEmptyBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderEmptyBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
        // parent only shapes the layout parameters here; addView below attaches when asked, which
        // requires a non-null parent.
        final View view = inflater.inflate(R.layout.viewholder_empty, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
            return bind(view);
  }

  @NonNull
  public static ViewholderEmptyBinding bind(@NonNull View rootView) {
    // The root view itself is the empty view.
    final LinearLayout emptyView = (LinearLayout)rootView;
    // The cast on the line above runs before any lookup, so a root that is not a LinearLayout
    // throws ClassCastException even when ivEmpty and tvEmpty are present; the alias reaches the
    // constructor as emptyView.
    LinearLayout emptyView1 = emptyView;

    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break skips the return and reaches the throw, with id holding ivEmpty or tvEmpty,
    // whichever failed first.
    missingId: {
          id = R.id.ivEmpty;
          ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
          if (ivEmpty == null) {
                  break missingId;
          }

          id = R.id.tvEmpty;
          TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
          if (tvEmpty == null) {
                  break missingId;
          }

          // rootView and emptyView1 are the same object, so getRoot and emptyView return one
          // LinearLayout.
          return new ViewholderEmptyBinding((LinearLayout) rootView, emptyView1, ivEmpty, tvEmpty);
    }
    // Converts the failed id into its qualified resource name, for example ending in id/tvEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
