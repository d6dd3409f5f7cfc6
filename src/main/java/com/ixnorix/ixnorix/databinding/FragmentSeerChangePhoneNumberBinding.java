/*
 * Inflates the fragment_seer_change_phone_number layout, or binds one inflated elsewhere, and
 * exposes four required children: a confirm button, a CountryCodePicker, the edtPhoneNumber field
 * and a nested phoneNumberLayout. All construction goes through bind, which looks the children up
 * in a fixed order and throws on the first absent one. A returned binding therefore has every
 * field set.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;
import com.hbb20.CountryCodePicker;

public final class FragmentSeerChangePhoneNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * Typed to the CountryCodePicker class. If the view with this id is of any other class, bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final EditText edtPhoneNumber;

  @NonNull
  public final ConstraintLayout phoneNumberLayout;

  private FragmentSeerChangePhoneNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull CountryCodePicker countryCodePicker,
      @NonNull EditText edtPhoneNumber, @NonNull ConstraintLayout phoneNumberLayout) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.countryCodePicker = countryCodePicker;
    this.edtPhoneNumber = edtPhoneNumber;
    this.phoneNumberLayout = phoneNumberLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeerChangePhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned detached and without
    // parent-made layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeerChangePhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, so the call yields the inflated root instead of parent. Attaching,
    // when asked for, happens through addView and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_seer_change_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeerChangePhoneNumberBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.countryCodePicker;
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.edtPhoneNumber;
      EditText edtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtPhoneNumber == null) {
        break missingId;
      }

      id = R.id.phoneNumberLayout;
      ConstraintLayout phoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The ConstraintLayout cast then checks the
      // root's type.
      return new FragmentSeerChangePhoneNumberBinding((ConstraintLayout) rootView, btnConfirm,
          countryCodePicker, edtPhoneNumber, phoneNumberLayout);
    }
    // For example, if btnConfirm is found but countryCodePicker is not, id is
    // R.id.countryCodePicker and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
