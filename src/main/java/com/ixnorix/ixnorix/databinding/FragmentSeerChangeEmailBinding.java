/*
 * Inflates the fragment_seer_change_email layout, or binds an already inflated one, and exposes a
 * confirm button, the edtEmail text field and a nested ConstraintLayout named phoneNumberLayout.
 * bind resolves these three in order and builds the binding only when all of them exist, so
 * callers never see a null field.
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

public final class FragmentSeerChangeEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final ConstraintLayout phoneNumberLayout;

  private FragmentSeerChangeEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull EditText edtEmail,
      @NonNull ConstraintLayout phoneNumberLayout) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.edtEmail = edtEmail;
    this.phoneNumberLayout = phoneNumberLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeerChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, which leaves the root
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeerChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the ConstraintLayout root itself. Adding it to
    // parent is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_seer_change_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeerChangeEmailBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.phoneNumberLayout;
      // A child ConstraintLayout under the root, distinct from rootView even though it shares its
      // type.
      ConstraintLayout phoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      return new FragmentSeerChangeEmailBinding((ConstraintLayout) rootView, btnConfirm, edtEmail,
          phoneNumberLayout);
    }
    // id holds the first failed lookup. For example, if btnConfirm is found but edtEmail is
    // absent, the message ends in package:id/edtEmail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
