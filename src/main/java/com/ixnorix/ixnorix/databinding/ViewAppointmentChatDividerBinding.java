/*
 * Binds the inflated view_appointment_chat_divider layout, a FrameLayout root with one required
 * child, blankView. Both inflate overloads build the view tree and pass it to bind, which finds
 * the child, casts the root and creates the binding. bind can also wrap a view that was inflated
 * elsewhere.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class ViewAppointmentChatDividerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View blankView;

  private ViewAppointmentChatDividerBinding(@NonNull FrameLayout rootView,
      @NonNull View blankView) {
    this.rootView = rootView;
    this.blankView = blankView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppointmentChatDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppointmentChatDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params without adding
    // the view yet. The view is added separately just below, and only when asked.
    View root = inflater.inflate(R.layout.view_appointment_chat_divider, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppointmentChatDividerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by ID.
    int id;
    missingId: {
      View blankView = ViewBindings.findChildViewById(rootView, R.id.blankView);
      if (blankView == null) {
        id = R.id.blankView;
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a FrameLayout, even when blankView
      // was found.
      return new ViewAppointmentChatDividerBinding((FrameLayout) rootView, blankView);
    }
    // getResourceName returns the full name, such as package:id/blankView, so the error names the
    // view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
