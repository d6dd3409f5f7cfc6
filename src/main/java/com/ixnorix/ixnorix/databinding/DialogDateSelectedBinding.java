/*
 * Wraps the dialog_date_selected layout so callers get typed references to its eleven named child
 * views and its ConstraintLayout root. A caller either calls inflate, which builds the layout and
 * hands it to bind, or calls bind on a view that already holds this layout. bind looks up every
 * required child by ID. It either builds the holder in one constructor call or throws, so no
 * instance exists with a missing view. The fields are final and set only by the private
 * constructor, so the references stay fixed for the life of the object.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class DialogDateSelectedBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which satisfies the ViewBinding contract. It is the
   * same view that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView boxSearch;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView dayPickButton;

  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final FrameLayout dismissView;

  @NonNull
  public final TextView divider;

  @NonNull
  public final FrameLayout overlayView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView timePickButton;

  @NonNull
  public final TextView titleText;

  private DialogDateSelectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView boxSearch, @NonNull ImageView closeButton,
      @NonNull TextView confirmButton, @NonNull TextView dayPickButton,
      @NonNull ConstraintLayout dialogContainer, @NonNull FrameLayout dismissView,
      @NonNull TextView divider, @NonNull FrameLayout overlayView,
      @NonNull RecyclerView recyclerView, @NonNull TextView timePickButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.boxSearch = boxSearch;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.dayPickButton = dayPickButton;
    this.dialogContainer = dialogContainer;
    this.dismissView = dismissView;
    this.divider = divider;
    this.overlayView = overlayView;
    this.recyclerView = recyclerView;
    this.timePickButton = timePickButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so root layout attributes that need a parent are not applied and
   * nothing is attached. The caller must place getRoot() itself, for example as dialog content.
   */
  @NonNull
  public static DialogDateSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params for the
    // root from it. Attaching is done separately below, and attachToParent true requires a
    // non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_date_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind always receives the inflated root, not the parent, so only views inside this layout can
    // match.
    return bind(root);
  }

  @NonNull
  public static DialogDateSelectedBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, after a failed lookup, it still holds the ID of
    // the view that was not found, for the throw below.
    int id;
    // A labelled block used as an early exit: any break skips the constructor and falls through to
    // the throw. Only a root with all eleven views reaches the return.
    missingId: {
      id = R.id.boxSearch;
      // findChildViewById returns null when no view with this ID exists under rootView. The result
      // is cast to the variable's type, so a view of another class with the same ID throws
      // ClassCastException instead of taking the break.
      CardView boxSearch = ViewBindings.findChildViewById(rootView, id);
      if (boxSearch == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.dayPickButton;
      TextView dayPickButton = ViewBindings.findChildViewById(rootView, id);
      if (dayPickButton == null) {
        break missingId;
      }

      id = R.id.dialogContainer;
      ConstraintLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.dismissView;
      FrameLayout dismissView = ViewBindings.findChildViewById(rootView, id);
      if (dismissView == null) {
        break missingId;
      }

      id = R.id.divider;
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.overlayView;
      FrameLayout overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.timePickButton;
      TextView timePickButton = ViewBindings.findChildViewById(rootView, id);
      if (timePickButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException here even after all children were found.
      return new DialogDateSelectedBinding((ConstraintLayout) rootView, boxSearch, closeButton,
          confirmButton, dayPickButton, dialogContainer, dismissView, divider, overlayView,
          recyclerView, timePickButton, titleText);
    }
    // getResourceName turns the numeric ID into its package:type/name form. If several views are
    // missing, the message names the first one in lookup order, for example closeButton before
    // titleText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
