/*
 * Builds a typed view holder for the floating_appointment_button layout, whose ConstraintLayout
 * root must contain six views: two FrameLayouts, an ImageView, a RelativeLayout, a
 * RecyclerViewWithMaxHeight and an UnreadTextView. Callers either inflate through one of the two
 * inflate overloads or pass an already inflated root to bind. Every path ends in bind, which
 * resolves the six ids one by one and throws on the first absent one, so no half-filled binding is
 * ever returned.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;
import com.ixnorix.ixnorix.util.customview.RecyclerViewWithMaxHeight;
import com.ixnorix.ixnorix.util.customview.UnreadTextView;

public final class FloatingAppointmentButtonBinding implements ViewBinding {
  /**
   * Layout root handed back by getRoot; it is the same view object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout appointmentButton;

  @NonNull
  public final ImageView appointmentImageView;

  @NonNull
  public final RelativeLayout appointmentListHolder;

  /**
   * Declared with the project's own RecyclerViewWithMaxHeight class, so the view with this id must
   * be that class or a subclass.
   */
  @NonNull
  public final RecyclerViewWithMaxHeight appointmentRecyclerView;

  @NonNull
  public final FrameLayout dismissAppointmentView;

  @NonNull
  public final UnreadTextView tvAppointmentDotView;

  private FloatingAppointmentButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout appointmentButton, @NonNull ImageView appointmentImageView,
      @NonNull RelativeLayout appointmentListHolder,
      @NonNull RecyclerViewWithMaxHeight appointmentRecyclerView,
      @NonNull FrameLayout dismissAppointmentView, @NonNull UnreadTextView tvAppointmentDotView) {
    this.rootView = rootView;
    this.appointmentButton = appointmentButton;
    this.appointmentImageView = appointmentImageView;
    this.appointmentListHolder = appointmentListHolder;
    this.appointmentRecyclerView = appointmentRecyclerView;
    this.dismissAppointmentView = dismissAppointmentView;
    this.tvAppointmentDotView = tvAppointmentDotView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingAppointmentButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingAppointmentButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root; when parent is given it
    // only supplies layout parameters, and addView below does the attaching, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.floating_appointment_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingAppointmentButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appointmentButton;
      FrameLayout appointmentButton = ViewBindings.findChildViewById(rootView, id);
      if (appointmentButton == null) {
        break missingId;
      }

      id = R.id.appointmentImageView;
      ImageView appointmentImageView = ViewBindings.findChildViewById(rootView, id);
      if (appointmentImageView == null) {
        break missingId;
      }

      id = R.id.appointmentListHolder;
      RelativeLayout appointmentListHolder = ViewBindings.findChildViewById(rootView, id);
      if (appointmentListHolder == null) {
        break missingId;
      }

      id = R.id.appointmentRecyclerView;
      // The generic lookup result is cast to the declared type on assignment, so a view with this
      // id of another class throws ClassCastException here instead of breaking out.
      RecyclerViewWithMaxHeight appointmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (appointmentRecyclerView == null) {
        break missingId;
      }

      id = R.id.dismissAppointmentView;
      FrameLayout dismissAppointmentView = ViewBindings.findChildViewById(rootView, id);
      if (dismissAppointmentView == null) {
        break missingId;
      }

      id = R.id.tvAppointmentDotView;
      UnreadTextView tvAppointmentDotView = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentDotView == null) {
        break missingId;
      }

      return new FloatingAppointmentButtonBinding((ConstraintLayout) rootView, appointmentButton,
          appointmentImageView, appointmentListHolder, appointmentRecyclerView,
          dismissAppointmentView, tvAppointmentDotView);
    }
    // id holds the last id tried, which is the missing one; e.g. if appointmentListHolder is
    // absent, the two views found before it are dropped and the message names
    // appointmentListHolder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
