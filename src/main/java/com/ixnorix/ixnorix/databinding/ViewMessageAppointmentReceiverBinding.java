/*
 * Binds the view_message_appointment_receiver layout, a LinearLayout root with four required
 * children. boxMessage is a separate LinearLayout found among the root's children, not the root
 * itself. bind resolves the children in field order and stops at the first missing one. It throws
 * with that ID's resource name, or creates the binding when all are found. inflate only creates
 * the view tree and delegates to bind.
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

public final class ViewMessageAppointmentReceiverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested LinearLayout, distinct from rootView. It must be a LinearLayout or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout boxMessage;

  @NonNull
  public final TextView createDateReceiverTextView;

  @NonNull
  public final TextView messageReceiverTextView;

  @NonNull
  public final ImageView profileImageView;

  private ViewMessageAppointmentReceiverBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout boxMessage, @NonNull TextView createDateReceiverTextView,
      @NonNull TextView messageReceiverTextView, @NonNull ImageView profileImageView) {
    this.rootView = rootView;
    this.boxMessage = boxMessage;
    this.createDateReceiverTextView = createDateReceiverTextView;
    this.messageReceiverTextView = messageReceiverTextView;
    this.profileImageView = profileImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessageAppointmentReceiverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessageAppointmentReceiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent size the root. The single addView below attaches it
    // only on request and requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.view_message_appointment_receiver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessageAppointmentReceiverBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by ID.
    int id;
    missingId: {
      // Lookup order sets which ID is reported. If boxMessage and profileImageView are both
      // missing, the message names only boxMessage.
      LinearLayout boxMessage = ViewBindings.findChildViewById(rootView, R.id.boxMessage);
      if (boxMessage == null) {
        id = R.id.boxMessage;
        break missingId;
      }
      TextView createDateReceiverTextView = ViewBindings.findChildViewById(rootView, R.id.createDateReceiverTextView);
      if (createDateReceiverTextView == null) {
        id = R.id.createDateReceiverTextView;
        break missingId;
      }
      TextView messageReceiverTextView = ViewBindings.findChildViewById(rootView, R.id.messageReceiverTextView);
      if (messageReceiverTextView == null) {
        id = R.id.messageReceiverTextView;
        break missingId;
      }
      ImageView profileImageView = ViewBindings.findChildViewById(rootView, R.id.profileImageView);
      if (profileImageView == null) {
        id = R.id.profileImageView;
        break missingId;
      }
      // The root cast comes after all four lookups succeed, so a non-LinearLayout root fails here
      // with ClassCastException.
      return new ViewMessageAppointmentReceiverBinding((LinearLayout) rootView, boxMessage,
          createDateReceiverTextView, messageReceiverTextView, profileImageView);
    }
    // The exception text ends with a name such as package:id/messageReceiverTextView, resolved
    // through the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
