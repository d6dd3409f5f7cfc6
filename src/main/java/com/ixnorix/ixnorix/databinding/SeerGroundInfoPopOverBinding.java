/*
 * Binds the seer_ground_info_pop_over layout: a ConstraintLayout root with two text views and a
 * nested ConstraintLayout container. inflate loads the layout, optionally attaches it, and calls
 * bind. bind looks up the three children in order and builds the binding only if all exist.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class SeerGroundInfoPopOverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvQuotationMark;

  /**
   * Held as a ConstraintLayout; the lookup result is cast to that type at assignment, so a view of
   * another class with this id throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout tvSeerDescContainer;

  @NonNull
  public final TextView tvSeerInfo;

  private SeerGroundInfoPopOverBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvQuotationMark, @NonNull ConstraintLayout tvSeerDescContainer,
      @NonNull TextView tvSeerInfo) {
    this.rootView = rootView;
    this.tvQuotationMark = tvQuotationMark;
    this.tvSeerDescContainer = tvSeerDescContainer;
    this.tvSeerInfo = tvSeerInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeerGroundInfoPopOverBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeerGroundInfoPopOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching is done by addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.seer_ground_info_pop_over, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeerGroundInfoPopOverBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Breaking out leaves id at the failed lookup and skips construction.
    missingId: {
      id = R.id.tvQuotationMark;
      TextView tvQuotationMark = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotationMark == null) {
        break missingId;
      }

      id = R.id.tvSeerDescContainer;
      ConstraintLayout tvSeerDescContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvSeerDescContainer == null) {
        break missingId;
      }

      id = R.id.tvSeerInfo;
      TextView tvSeerInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSeerInfo == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root of the wrong type is noticed
      // after the children were found.
      return new SeerGroundInfoPopOverBinding((ConstraintLayout) rootView, tvQuotationMark,
          tvSeerDescContainer, tvSeerInfo);
    }
    // Names the missing child by resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
