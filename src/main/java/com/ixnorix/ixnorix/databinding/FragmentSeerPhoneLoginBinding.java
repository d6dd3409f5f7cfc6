/*
 * Inflates the fragment_seer_phone_login layout and binds six of its views into public final
 * fields, among them a CountryCodePicker from the com.hbb20 library and an EditText. Both inflate
 * overloads lead into bind, which looks the views up in a fixed order. bind builds the object
 * through the private constructor only if no view is missing. getRoot then returns the
 * ConstraintLayout root that bind received. The first missing view aborts binding with a
 * NullPointerException carrying that view's resource name.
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
import com.hbb20.CountryCodePicker;

/**
 * Nothing can change after construction: the private constructor is reachable only from bind, so
 * every field is set and non-null.
 */
public final class FragmentSeerPhoneLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final EditText phoneNumberEditText;

  @NonNull
  public final ConstraintLayout phoneNumberLayout;

  @NonNull
  public final TextView titleTextView;

  private FragmentSeerPhoneLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountryCodePicker countryCodePicker, @NonNull TextView descriptionTextView,
      @NonNull AppCompatButton loginButton, @NonNull EditText phoneNumberEditText,
      @NonNull ConstraintLayout phoneNumberLayout, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.countryCodePicker = countryCodePicker;
    this.descriptionTextView = descriptionTextView;
    this.loginButton = loginButton;
    this.phoneNumberEditText = phoneNumberEditText;
    this.phoneNumberLayout = phoneNumberLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeerPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so placing the view in a hierarchy is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeerPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root and not the parent.
    // Attaching, when asked for, happens in the step below.
    View root = inflater.inflate(R.layout.fragment_seer_phone_login, parent, false);
    // attachToParent set to true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeerPhoneLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.countryCodePicker;
      // The CountryCodePicker is checked first, so if several views are missing, the error names
      // it rather than any of the others.
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.loginButton;
      // The view with this ID must be an AppCompatButton; any other type throws ClassCastException
      // at this assignment.
      AppCompatButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.phoneNumberEditText;
      EditText phoneNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEditText == null) {
        break missingId;
      }

      id = R.id.phoneNumberLayout;
      ConstraintLayout phoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout; otherwise it throws
      // ClassCastException.
      return new FragmentSeerPhoneLoginBinding((ConstraintLayout) rootView, countryCodePicker,
          descriptionTextView, loginButton, phoneNumberEditText, phoneNumberLayout, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing login button yields "Missing required view with ID:
    // com.ixnorix.ixnorix:id/loginButton".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
