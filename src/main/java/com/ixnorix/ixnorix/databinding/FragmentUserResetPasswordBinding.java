/*
 * Gives typed access to the views of the reset-password layout, so callers get them without doing
 * their own lookups. Callers enter through one of the inflate overloads or through bind. Each
 * inflate overload builds the view tree from the layout resource, adds it to a parent if asked,
 * and passes the root to bind. bind looks up all nine required child views by ID in a fixed order
 * and calls the private constructor only after every one is found. The first view that is absent
 * stops binding with an exception.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class FragmentUserResetPasswordBinding implements ViewBinding {
  /**
   * The top-level view of the layout. It is exposed only through getRoot, typed as the
   * ConstraintLayout that bind casts it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeDialogButton;

  @NonNull
  public final EditText confirmPasswordEditText;

  @NonNull
  public final ConstraintLayout confirmPasswordLayout;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout newPasswordLayout;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final AppCompatButton resetPasswordButton;

  @NonNull
  public final TextView titleTextView;

  /**
   * The constructor is private, so instances come only from bind, which passes a non-null view for
   * every argument. That is what lets the NonNull annotations on the fields hold.
   */
  private FragmentUserResetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeDialogButton, @NonNull EditText confirmPasswordEditText,
      @NonNull ConstraintLayout confirmPasswordLayout, @NonNull TextView descriptionTextView,
      @NonNull ImageView imageView, @NonNull ConstraintLayout newPasswordLayout,
      @NonNull EditText passwordEditText, @NonNull AppCompatButton resetPasswordButton,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.closeDialogButton = closeDialogButton;
    this.confirmPasswordEditText = confirmPasswordEditText;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.descriptionTextView = descriptionTextView;
    this.imageView = imageView;
    this.newPasswordLayout = newPasswordLayout;
    this.passwordEditText = passwordEditText;
    this.resetPasswordButton = resetPasswordButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container. Callers that
    // need those params must use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than the
    // parent. A given parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_user_reset_password, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserResetPasswordBinding bind(@NonNull View rootView) {
    // id holds the ID of the lookup in progress. When the block is left early, it still names the
    // view that was not found.
    int id;
    // Breaking out of this labeled block skips construction and falls through to the error path.
    // Reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.closeDialogButton;
      // findChildViewById searches the descendants of rootView, not rootView itself. It yields
      // null if no such view exists or if rootView is not a ViewGroup.
      ImageView closeDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (closeDialogButton == null) {
        break missingId;
      }

      id = R.id.confirmPasswordEditText;
      EditText confirmPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEditText == null) {
        break missingId;
      }

      id = R.id.confirmPasswordLayout;
      ConstraintLayout confirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLayout == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.newPasswordLayout;
      ConstraintLayout newPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordLayout == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.resetPasswordButton;
      AppCompatButton resetPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if bind is given a root that is not a
      // ConstraintLayout.
      return new FragmentUserResetPasswordBinding((ConstraintLayout) rootView, closeDialogButton,
          confirmPasswordEditText, confirmPasswordLayout, descriptionTextView, imageView,
          newPasswordLayout, passwordEditText, resetPasswordButton, titleTextView);
    }
    // getResourceName returns the full name, so a missing title gives "Missing required view with
    // ID: com.ixnorix.ixnorix:id/titleTextView". Only the first missing view, in check order, is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
