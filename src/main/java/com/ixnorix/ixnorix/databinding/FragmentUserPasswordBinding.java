/*
 * Binds the five views of the password layout to final fields once, after inflation. inflate loads
 * the layout and hands its root to bind, which looks up each view by id in order and builds the
 * binding only when all are found; otherwise it throws with the name of the first missing id.
 * getRoot returns the ConstraintLayout root.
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

/**
 * Holds the views of fragment_user_password, the password step of the user phone login.
 */
public final class FragmentUserPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeDialogButton;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final TextView resetPasswordButton;

  @NonNull
  public final TextView titleTextView;

  private FragmentUserPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeDialogButton, @NonNull AppCompatButton loginButton,
      @NonNull EditText passwordEditText, @NonNull TextView resetPasswordButton,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.closeDialogButton = closeDialogButton;
    this.loginButton = loginButton;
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
  public static FragmentUserPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, with parent used only for layout params, and added
    // by hand when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding that view's id,
    // so the code after it knows which one is missing. Lookups stop at the first missing view.
    missingId: {
      id = R.id.closeDialogButton;
      ImageView closeDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (closeDialogButton == null) {
        break missingId;
      }

      id = R.id.loginButton;
      AppCompatButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.resetPasswordButton;
      TextView resetPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type throws ClassCastException
      // here.
      return new FragmentUserPasswordBinding((ConstraintLayout) rootView, closeDialogButton,
          loginButton, passwordEditText, resetPasswordButton, titleTextView);
    }
    // getResourceName gives the package:type/entry form, so a missing password field reports a
    // name such as com.ixnorix.ixnorix:id/passwordEditText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
