/*
 * Binds the phone step's five views, including the third-party country code picker, to final
 * fields after inflation. inflate loads the layout and passes its root to bind; bind searches for
 * each id in order and either builds the binding or throws, naming the first id it failed to find.
 * The fields are never reassigned, so a binding stays tied to the one view tree it was made from.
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
import com.hbb20.CountryCodePicker;

/**
 * Holds the views of fragment_user_phone, the phone number step of the user phone login.
 */
public final class FragmentUserPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeDialogButton;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final EditText phoneNumberEditText;

  @NonNull
  public final TextView titleTextView;

  private FragmentUserPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeDialogButton, @NonNull CountryCodePicker countryCodePicker,
      @NonNull AppCompatButton nextButton, @NonNull EditText phoneNumberEditText,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.closeDialogButton = closeDialogButton;
    this.countryCodePicker = countryCodePicker;
    this.nextButton = nextButton;
    this.phoneNumberEditText = phoneNumberEditText;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is set, the root is added to parent
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserPhoneBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of the labelled block, leaving id set to the view that was not
    // found; for example, a layout lacking the picker stops at R.id.countryCodePicker and never
    // looks up nextButton.
    missingId: {
      id = R.id.closeDialogButton;
      ImageView closeDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (closeDialogButton == null) {
        break missingId;
      }

      id = R.id.countryCodePicker;
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.nextButton;
      AppCompatButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.phoneNumberEditText;
      EditText phoneNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEditText == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all five views were found.
      return new FragmentUserPhoneBinding((ConstraintLayout) rootView, closeDialogButton,
          countryCodePicker, nextButton, phoneNumberEditText, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name of the missing id appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
