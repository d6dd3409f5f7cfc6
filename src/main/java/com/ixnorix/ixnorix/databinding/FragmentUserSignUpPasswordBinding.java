/*
 * Gives typed access to the views of the sign-up password layout. The nine child views mirror the
 * reset-password layout, but the action button is signupButton. inflate creates the view tree from
 * its layout resource, attaches it to a parent if requested, and forwards the root to bind. bind
 * checks each required ID in order and only then calls the private constructor. The first absent
 * view ends binding with a NullPointerException naming that ID.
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

public final class FragmentUserSignUpPasswordBinding implements ViewBinding {
  /**
   * The inflated root, reached through getRoot. Its ConstraintLayout type comes from the cast in
   * bind.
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
  public final AppCompatButton signupButton;

  @NonNull
  public final TextView titleTextView;

  /**
   * Reachable only from bind, after every lookup has produced a non-null view. This keeps all
   * public fields non-null for the life of the instance.
   */
  private FragmentUserSignUpPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeDialogButton, @NonNull EditText confirmPasswordEditText,
      @NonNull ConstraintLayout confirmPasswordLayout, @NonNull TextView descriptionTextView,
      @NonNull ImageView imageView, @NonNull ConstraintLayout newPasswordLayout,
      @NonNull EditText passwordEditText, @NonNull AppCompatButton signupButton,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.closeDialogButton = closeDialogButton;
    this.confirmPasswordEditText = confirmPasswordEditText;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.descriptionTextView = descriptionTextView;
    this.imageView = imageView;
    this.newPasswordLayout = newPasswordLayout;
    this.passwordEditText = passwordEditText;
    this.signupButton = signupButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserSignUpPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The root receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserSignUpPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root and not the parent. The
    // parent, if any, only shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_user_sign_up_password, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true; otherwise it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserSignUpPasswordBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the error path below can report which view was missing.
    int id;
    // Leaving this labeled block early means some view was not found. Falling off its end is
    // impossible, because it ends in a return.
    missingId: {
      id = R.id.closeDialogButton;
      // Only descendants of rootView are searched. The result is null if rootView has no child
      // view with this ID.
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

      // Unlike the reset-password layout, this one must contain signupButton. A tree lacking it
      // fails here and reports that ID.
      id = R.id.signupButton;
      AppCompatButton signupButton = ViewBindings.findChildViewById(rootView, id);
      if (signupButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a ConstraintLayout.
      return new FragmentUserSignUpPasswordBinding((ConstraintLayout) rootView, closeDialogButton,
          confirmPasswordEditText, confirmPasswordLayout, descriptionTextView, imageView,
          newPasswordLayout, passwordEditText, signupButton, titleTextView);
    }
    // Builds the message from the full resource name, for example "Missing required view with ID:
    // com.ixnorix.ixnorix:id/signupButton". Only the first failure, in check order, appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
