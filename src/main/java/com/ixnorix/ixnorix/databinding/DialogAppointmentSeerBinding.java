/*
 * Wraps the views of the dialog_appointment_seer layout so callers reach each one through a typed
 * public field instead of repeated findViewById calls. Callers start with one of the two inflate
 * methods, which build the view tree and pass its root to bind, or they call bind directly on a
 * tree they already inflated. bind looks up every required child by id, stops at the first one
 * that is absent and reports it by resource name, and otherwise hands all of them to the private
 * constructor. All fields are final and set once there, so a binding always points at the one tree
 * it was built from.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

/**
 * Instances come only from bind, since the constructor is private; binding the same root a second
 * time yields a new object over the same views.
 */
public final class DialogAppointmentSeerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the layout's root to FrameLayout, so the
   * layout's top element has to be a FrameLayout or bind fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton cancelAppointmentButton;

  @NonNull
  public final AppCompatButton cancelTimeButton;

  @NonNull
  public final TextView cautionTextView;

  @NonNull
  public final RelativeLayout cautionView;

  @NonNull
  public final AppCompatButton changeTimeButton;

  @NonNull
  public final View chatDivider;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView closeCautionViewButton;

  @NonNull
  public final AppCompatButton confirmAppointmentButton;

  @NonNull
  public final TextView confirmTextView;

  @NonNull
  public final ConstraintLayout datePickerButton;

  @NonNull
  public final LinearLayout datePickerGroupTextView;

  @NonNull
  public final FrameLayout datePickerHolder;

  @NonNull
  public final ImageView datePickerIcon;

  @NonNull
  public final TextView datePickerTextView;

  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ConstraintLayout editTextContainer;

  @NonNull
  public final TextView horoscopeButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView seerAvatarImageView;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility changes the visibility
   * of the views it references, so those views are shown or hidden together.
   */
  @NonNull
  public final Group seerConfirmAppointmentButtonGroup;

  @NonNull
  public final TextView seerDetailTextView;

  @NonNull
  public final LinearLayout seerDetailView;

  @NonNull
  public final TextView seerNameTextView;

  @NonNull
  public final ImageView sendButton;

  /**
   * Only stores views that bind has already found and performs no checks of its own, so the
   * non-null guarantee on every field comes from bind leaving for the exception path whenever a
   * lookup fails.
   */
  private DialogAppointmentSeerBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton cancelAppointmentButton, @NonNull AppCompatButton cancelTimeButton,
      @NonNull TextView cautionTextView, @NonNull RelativeLayout cautionView,
      @NonNull AppCompatButton changeTimeButton, @NonNull View chatDivider,
      @NonNull ImageView closeButton, @NonNull ImageView closeCautionViewButton,
      @NonNull AppCompatButton confirmAppointmentButton, @NonNull TextView confirmTextView,
      @NonNull ConstraintLayout datePickerButton,
      @NonNull LinearLayout datePickerGroupTextView, @NonNull FrameLayout datePickerHolder,
      @NonNull ImageView datePickerIcon, @NonNull TextView datePickerTextView,
      @NonNull ConstraintLayout dialogContainer, @NonNull View divider, @NonNull EditText editText,
      @NonNull ConstraintLayout editTextContainer, @NonNull TextView horoscopeButton,
      @NonNull RecyclerView recyclerView, @NonNull ImageView seerAvatarImageView,
      @NonNull Group seerConfirmAppointmentButtonGroup, @NonNull TextView seerDetailTextView,
      @NonNull LinearLayout seerDetailView, @NonNull TextView seerNameTextView,
      @NonNull ImageView sendButton) {
    this.rootView = rootView;
    this.cancelAppointmentButton = cancelAppointmentButton;
    this.cancelTimeButton = cancelTimeButton;
    this.cautionTextView = cautionTextView;
    this.cautionView = cautionView;
    this.changeTimeButton = changeTimeButton;
    this.chatDivider = chatDivider;
    this.closeButton = closeButton;
    this.closeCautionViewButton = closeCautionViewButton;
    this.confirmAppointmentButton = confirmAppointmentButton;
    this.confirmTextView = confirmTextView;
    this.datePickerButton = datePickerButton;
    this.datePickerGroupTextView = datePickerGroupTextView;
    this.datePickerHolder = datePickerHolder;
    this.datePickerIcon = datePickerIcon;
    this.datePickerTextView = datePickerTextView;
    this.dialogContainer = dialogContainer;
    this.divider = divider;
    this.editText = editText;
    this.editTextContainer = editTextContainer;
    this.horoscopeButton = horoscopeButton;
    this.recyclerView = recyclerView;
    this.seerAvatarImageView = seerAvatarImageView;
    this.seerConfirmAppointmentButtonGroup = seerConfirmAppointmentButtonGroup;
    this.seerDetailTextView = seerDetailTextView;
    this.seerDetailView = seerDetailView;
    this.seerNameTextView = seerNameTextView;
    this.sendButton = sendButton;
  }

  /**
   * Returns the same FrameLayout each time, the top of the tree that every field points into.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false); with no parent there is nothing to build layout params
   * from, so the root comes back without parent-specific layout params.
   */
  @NonNull
  public static DialogAppointmentSeerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally attaches it, then binds it; parent must be non-null whenever
   * attachToParent is true, because addView is called on it directly.
   */
  @NonNull
  public static DialogAppointmentSeerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent while still returning the layout's own root rather than parent, which is the view
    // bind needs.
    View root = inflater.inflate(R.layout.dialog_appointment_seer, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps the returned root the inflated view itself; adding it to
      // another parent later would throw, because a view can have only one parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in a fixed order, the same as the field order, and builds the binding only if all
   * 27 child views are found under rootView; the first absent one ends the search.
   */
  @NonNull
  public static DialogAppointmentSeerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives every failed lookup one exit: each break jumps past the return to
    // the error code below, leaving id set to whichever id was being searched at that moment.
    missingId: {
      // Setting id before each lookup is what lets the error path name the view; for example, if
      // the first two lookups succeed and cautionTextView is absent, id is R.id.cautionTextView
      // when the break runs and that name goes into the message.
      id = R.id.cancelAppointmentButton;
      // findChildViewById searches the views under rootView and its result is assigned to the
      // declared type, so a view with this id but of another class fails with ClassCastException
      // rather than a null.
      AppCompatButton cancelAppointmentButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelAppointmentButton == null) {
        break missingId;
      }

      id = R.id.cancelTimeButton;
      AppCompatButton cancelTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelTimeButton == null) {
        break missingId;
      }

      id = R.id.cautionTextView;
      TextView cautionTextView = ViewBindings.findChildViewById(rootView, id);
      if (cautionTextView == null) {
        break missingId;
      }

      id = R.id.cautionView;
      RelativeLayout cautionView = ViewBindings.findChildViewById(rootView, id);
      if (cautionView == null) {
        break missingId;
      }

      id = R.id.changeTimeButton;
      AppCompatButton changeTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeTimeButton == null) {
        break missingId;
      }

      id = R.id.chatDivider;
      View chatDivider = ViewBindings.findChildViewById(rootView, id);
      if (chatDivider == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.closeCautionViewButton;
      ImageView closeCautionViewButton = ViewBindings.findChildViewById(rootView, id);
      if (closeCautionViewButton == null) {
        break missingId;
      }

      id = R.id.confirmAppointmentButton;
      AppCompatButton confirmAppointmentButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmAppointmentButton == null) {
        break missingId;
      }

      id = R.id.confirmTextView;
      TextView confirmTextView = ViewBindings.findChildViewById(rootView, id);
      if (confirmTextView == null) {
        break missingId;
      }

      id = R.id.datePickerButton;
      ConstraintLayout datePickerButton = ViewBindings.findChildViewById(rootView, id);
      if (datePickerButton == null) {
        break missingId;
      }

      id = R.id.datePickerGroupTextView;
      LinearLayout datePickerGroupTextView = ViewBindings.findChildViewById(rootView, id);
      if (datePickerGroupTextView == null) {
        break missingId;
      }

      id = R.id.datePickerHolder;
      FrameLayout datePickerHolder = ViewBindings.findChildViewById(rootView, id);
      if (datePickerHolder == null) {
        break missingId;
      }

      id = R.id.datePickerIcon;
      ImageView datePickerIcon = ViewBindings.findChildViewById(rootView, id);
      if (datePickerIcon == null) {
        break missingId;
      }

      id = R.id.datePickerTextView;
      TextView datePickerTextView = ViewBindings.findChildViewById(rootView, id);
      if (datePickerTextView == null) {
        break missingId;
      }

      id = R.id.dialogContainer;
      ConstraintLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editTextContainer;
      ConstraintLayout editTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (editTextContainer == null) {
        break missingId;
      }

      id = R.id.horoscopeButton;
      TextView horoscopeButton = ViewBindings.findChildViewById(rootView, id);
      if (horoscopeButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.seerAvatarImageView;
      ImageView seerAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (seerAvatarImageView == null) {
        break missingId;
      }

      id = R.id.seerConfirmAppointmentButtonGroup;
      Group seerConfirmAppointmentButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (seerConfirmAppointmentButtonGroup == null) {
        break missingId;
      }

      id = R.id.seerDetailTextView;
      TextView seerDetailTextView = ViewBindings.findChildViewById(rootView, id);
      if (seerDetailTextView == null) {
        break missingId;
      }

      id = R.id.seerDetailView;
      LinearLayout seerDetailView = ViewBindings.findChildViewById(rootView, id);
      if (seerDetailView == null) {
        break missingId;
      }

      id = R.id.seerNameTextView;
      TextView seerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (seerNameTextView == null) {
        break missingId;
      }

      id = R.id.sendButton;
      ImageView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned non-null; the cast to FrameLayout still throws
      // ClassCastException if the root is of any other type.
      return new DialogAppointmentSeerBinding((FrameLayout) rootView, cancelAppointmentButton,
          cancelTimeButton, cautionTextView, cautionView, changeTimeButton, chatDivider, closeButton,
          closeCautionViewButton, confirmAppointmentButton, confirmTextView, datePickerButton,
          datePickerGroupTextView, datePickerHolder, datePickerIcon, datePickerTextView,
          dialogContainer, divider, editText, editTextContainer, horoscopeButton, recyclerView,
          seerAvatarImageView, seerConfirmAppointmentButtonGroup, seerDetailTextView,
          seerDetailView, seerNameTextView, sendButton);
    }
    // Runs only after a break; getResourceName turns the stored int id into its full resource name
    // so the message names the missing view instead of a bare number, and it throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned, so callers get either every view or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
