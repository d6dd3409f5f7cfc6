/*
 * Inflates the fragment_seer_phone_password layout and binds six of its views into public final
 * fields: an EditText, a nested ConstraintLayout, an AppCompatButton and three TextViews. Both
 * inflate overloads lead into bind, which looks each view up by ID in a fixed order. bind builds
 * the object through the private constructor only when all six are present. The first absent view
 * stops binding with a NullPointerException that names its ID.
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

/**
 * Created only by bind, so every view field is assigned and non-null for the life of the instance.
 */
public final class FragmentSeerPhonePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final ConstraintLayout passwordLayout;

  @NonNull
  public final TextView resetPasswordButton;

  @NonNull
  public final TextView titleTextView;

  private FragmentSeerPhonePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionTextView, @NonNull AppCompatButton loginButton,
      @NonNull EditText passwordEditText, @NonNull ConstraintLayout passwordLayout,
      @NonNull TextView resetPasswordButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.loginButton = loginButton;
    this.passwordEditText = passwordEditText;
    this.passwordLayout = passwordLayout;
    this.resetPasswordButton = resetPasswordButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeerPhonePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching; the caller must add the returned root to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeerPhonePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the explicit addView below, so the inflater returns the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_seer_phone_password, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeerPhonePasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // Each null check breaks out of this labeled block and skips the return, so the failing
    // lookup's ID reaches the error code.
    missingId: {
      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.loginButton;
      // The view with this ID must be an AppCompatButton; a view of another type makes this
      // assignment throw ClassCastException.
      AppCompatButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.passwordEditText;
      EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      ConstraintLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.resetPasswordButton;
      TextView resetPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordButton == null) {
        break missingId;
      }

      // Example: if only titleTextView is missing, all five earlier lookups pass and the break
      // leaves id as R.id.titleTextView.
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout as the layout's top view; any other root throws
      // ClassCastException.
      return new FragmentSeerPhonePasswordBinding((ConstraintLayout) rootView, descriptionTextView,
          loginButton, passwordEditText, passwordLayout, resetPasswordButton, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended, for example "com.ixnorix.ixnorix:id/passwordEditText".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
