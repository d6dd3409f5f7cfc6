/*
 * Binds the view_message_appointment_sender layout, a LinearLayout root with three required text
 * views. Both inflate overloads build the tree and route it through bind. bind checks the children
 * in field order and throws on the first absent ID. If all three are present, it builds the
 * binding.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class ViewMessageAppointmentSenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView createDateSenderTextView;

  /**
   * Unlike the two plain TextView fields, this one is typed AppCompatTextView. The view under this
   * ID must therefore be that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView messageSenderTextView;

  @NonNull
  public final TextView tvMessageAppointmentSenderIsRead;

  private ViewMessageAppointmentSenderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView createDateSenderTextView, @NonNull AppCompatTextView messageSenderTextView,
      @NonNull TextView tvMessageAppointmentSenderIsRead) {
    this.rootView = rootView;
    this.createDateSenderTextView = createDateSenderTextView;
    this.messageSenderTextView = messageSenderTextView;
    this.tvMessageAppointmentSenderIsRead = tvMessageAppointmentSenderIsRead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessageAppointmentSenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessageAppointmentSenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches on its own, so the view is added only by the addView below. That
    // call requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_message_appointment_sender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessageAppointmentSenderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by ID.
    int id;
    missingId: {
      // If createDateSenderTextView and tvMessageAppointmentSenderIsRead are both missing, this
      // first lookup decides the report: only createDateSenderTextView is named.
      TextView createDateSenderTextView = ViewBindings.findChildViewById(rootView, R.id.createDateSenderTextView);
      if (createDateSenderTextView == null) {
        id = R.id.createDateSenderTextView;
        break missingId;
      }
      AppCompatTextView messageSenderTextView = ViewBindings.findChildViewById(rootView, R.id.messageSenderTextView);
      if (messageSenderTextView == null) {
        id = R.id.messageSenderTextView;
        break missingId;
      }
      TextView tvMessageAppointmentSenderIsRead = ViewBindings.findChildViewById(rootView, R.id.tvMessageAppointmentSenderIsRead);
      if (tvMessageAppointmentSenderIsRead == null) {
        id = R.id.tvMessageAppointmentSenderIsRead;
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException after all children
      // were found.
      return new ViewMessageAppointmentSenderBinding((LinearLayout) rootView,
          createDateSenderTextView, messageSenderTextView, tvMessageAppointmentSenderIsRead);
    }
    // The ID is converted to its full resource name, package:id/entry, so the message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
