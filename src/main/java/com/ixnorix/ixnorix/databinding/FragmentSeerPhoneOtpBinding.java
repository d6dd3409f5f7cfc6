/*
 * Inflates the fragment_seer_phone_otp layout and binds five of its views into public final
 * fields, among them an OtpTextView from the in.aabhasjindal.otptextview library. Either inflate
 * overload leads into bind, which finds each view by ID in order. bind calls the private
 * constructor only after all five views are found. A missing view ends binding with a
 * NullPointerException that names the first absent ID.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

import in.aabhasjindal.otptextview.OtpTextView;

/**
 * Only bind constructs this class, so no instance has a null view field.
 */
public final class FragmentSeerPhoneOtpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton confirmOtpButton;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final OtpTextView otpView;

  @NonNull
  public final TextView phoneNumberTextView;

  @NonNull
  public final TextView resendOtpButton;

  private FragmentSeerPhoneOtpBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton confirmOtpButton, @NonNull TextView descriptionTextView,
      @NonNull OtpTextView otpView, @NonNull TextView phoneNumberTextView,
      @NonNull TextView resendOtpButton) {
    this.rootView = rootView;
    this.confirmOtpButton = confirmOtpButton;
    this.descriptionTextView = descriptionTextView;
    this.otpView = otpView;
    this.phoneNumberTextView = phoneNumberTextView;
    this.resendOtpButton = resendOtpButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeerPhoneOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching; the caller is responsible for adding the returned
    // root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeerPhoneOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so it returns the layout root that bind expects. The
    // parent, if given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_seer_phone_otp, parent, false);
    if (attachToParent) {
      // This line needs a non-null parent; a null parent here throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeerPhoneOtpBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this block, past the return, leaving id set to the view that
    // was not found.
    missingId: {
      id = R.id.confirmOtpButton;
      AppCompatButton confirmOtpButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmOtpButton == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.otpView;
      // otpView must be an OtpTextView in the layout, because the lookup result is assigned to
      // that type.
      OtpTextView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.phoneNumberTextView;
      TextView phoneNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTextView == null) {
        break missingId;
      }

      id = R.id.resendOtpButton;
      // resendOtpButton is bound as a plain TextView, so any TextView subclass with this ID passes
      // the lookup.
      TextView resendOtpButton = ViewBindings.findChildViewById(rootView, id);
      if (resendOtpButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException instead of
      // returning a binding.
      return new FragmentSeerPhoneOtpBinding((ConstraintLayout) rootView, confirmOtpButton,
          descriptionTextView, otpView, phoneNumberTextView, resendOtpButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error carries the resource name, for example "com.ixnorix.ixnorix:id/otpView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
