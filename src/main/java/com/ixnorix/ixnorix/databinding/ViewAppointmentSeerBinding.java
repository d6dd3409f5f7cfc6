/*
 * Binds the view_appointment_seer layout, a ConstraintLayout root, to six required children: four
 * TextViews, an ImageView and an UnreadTextView. inflate builds the tree and passes it to bind,
 * which resolves each child by ID in field order. It then either creates the binding or throws,
 * naming the first ID it could not find. The public final fields give callers typed access to
 * these children without repeated lookups. They are set once in the private constructor and never
 * change afterwards.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;
import com.ixnorix.ixnorix.util.customview.UnreadTextView;

public final class ViewAppointmentSeerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appointmentTimeTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView noAppointmentTimeTextView;

  @NonNull
  public final ImageView profileImageView;

  /**
   * The view with this ID must be an UnreadTextView or a subclass of it. Otherwise the assignment
   * in bind fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final UnreadTextView tvUnreadCount;

  private ViewAppointmentSeerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appointmentTimeTextView, @NonNull TextView descriptionTextView,
      @NonNull TextView nameTextView, @NonNull TextView noAppointmentTimeTextView,
      @NonNull ImageView profileImageView, @NonNull UnreadTextView tvUnreadCount) {
    this.rootView = rootView;
    this.appointmentTimeTextView = appointmentTimeTextView;
    this.descriptionTextView = descriptionTextView;
    this.nameTextView = nameTextView;
    this.noAppointmentTimeTextView = noAppointmentTimeTextView;
    this.profileImageView = profileImageView;
    this.tvUnreadCount = tvUnreadCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppointmentSeerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppointmentSeerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the view is added at most once, by the
    // explicit addView below.
    View root = inflater.inflate(R.layout.view_appointment_seer, parent, false);
    // A true flag with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppointmentSeerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by ID.
    int id;
    // The labelled block lets any failed lookup store its ID and jump straight to the throw,
    // skipping the constructor. Every break is preceded by an assignment to id, so id is always
    // set when the throw is reached.
    missingId: {
      // The order of lookups decides which ID is reported when several views are missing. For
      // example, if descriptionTextView and profileImageView are both absent, only
      // descriptionTextView is named.
      TextView appointmentTimeTextView = ViewBindings.findChildViewById(rootView, R.id.appointmentTimeTextView);
      if (appointmentTimeTextView == null) {
        id = R.id.appointmentTimeTextView;
        break missingId;
      }
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, R.id.descriptionTextView);
      if (descriptionTextView == null) {
        id = R.id.descriptionTextView;
        break missingId;
      }
      TextView nameTextView = ViewBindings.findChildViewById(rootView, R.id.nameTextView);
      if (nameTextView == null) {
        id = R.id.nameTextView;
        break missingId;
      }
      TextView noAppointmentTimeTextView = ViewBindings.findChildViewById(rootView, R.id.noAppointmentTimeTextView);
      if (noAppointmentTimeTextView == null) {
        id = R.id.noAppointmentTimeTextView;
        break missingId;
      }
      ImageView profileImageView = ViewBindings.findChildViewById(rootView, R.id.profileImageView);
      if (profileImageView == null) {
        id = R.id.profileImageView;
        break missingId;
      }
      UnreadTextView tvUnreadCount = ViewBindings.findChildViewById(rootView, R.id.tvUnreadCount);
      if (tvUnreadCount == null) {
        id = R.id.tvUnreadCount;
        break missingId;
      }
      // The root cast happens only after all six children are found, so a root of the wrong type
      // surfaces as ClassCastException, not as a missing ID.
      return new ViewAppointmentSeerBinding((ConstraintLayout) rootView, appointmentTimeTextView,
          descriptionTextView, nameTextView, noAppointmentTimeTextView, profileImageView,
          tvUnreadCount);
    }
    // The message carries the resource name, for example package:id/nameTextView, which is
    // resolved through the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
