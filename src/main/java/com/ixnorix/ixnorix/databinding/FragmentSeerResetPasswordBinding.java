/*
 * Gives a fragment typed, non-null references to the views of the password-reset layout: the new
 * and confirm password inputs, their containers, the title and description text, and the reset
 * button. Both inflate overloads create the layout and pass its root to bind. bind looks up all
 * seven children by id in alphabetical order and either returns a complete binding or throws,
 * naming the first id it could not find.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class FragmentSeerResetPasswordBinding implements ViewBinding {
  /**
   * Top-level ConstraintLayout of the layout. Unlike the other fields it is not looked up by id
   * but taken from the view handed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText confirmPasswordEditText;

  @NonNull
  public final ConstraintLayout confirmPasswordLayout;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ConstraintLayout newPasswordLayout;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final AppCompatButton resetPasswordButton;

  @NonNull
  public final TextView titleTextView;

  /**
   * Only bind calls this, after confirming that no argument is null.
   */
  private FragmentSeerResetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText confirmPasswordEditText,
      @NonNull ConstraintLayout confirmPasswordLayout, @NonNull TextView descriptionTextView,
      @NonNull ConstraintLayout newPasswordLayout, @NonNull EditText passwordEditText,
      @NonNull AppCompatButton resetPasswordButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.confirmPasswordEditText = confirmPasswordEditText;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.descriptionTextView = descriptionTextView;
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

  /**
   * Inflates with no parent, so the returned root is detached and carries no layout parameters
   * from a container.
   */
  @NonNull
  public static FragmentSeerResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeerResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied below through addView rather than here, so the parent still
    // supplies layout parameters while the view is only added on request. A true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_seer_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeerResetPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block, skipping the return and landing on the throw,
    // with id left at the value that was missing.
    missingId: {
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

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentSeerResetPasswordBinding((ConstraintLayout) rootView,
          confirmPasswordEditText, confirmPasswordLayout, descriptionTextView, newPasswordLayout,
          passwordEditText, resetPasswordButton, titleTextView);
    }
    // For example, if passwordEditText were absent, id would still hold R.id.passwordEditText and
    // the message would name that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
