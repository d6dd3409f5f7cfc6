/*
 * Wraps the fragment_voucher layout and keeps typed references to seven of its child views, so
 * callers can use them without looking them up again. Both inflate methods inflate the layout and
 * hand the root to bind. Callers with a tree that is already inflated can call bind directly. bind
 * looks up each child by id in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that names that id. Otherwise it builds the binding around the root, cast
 * to ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class FragmentVoucherBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns the same object that was passed to
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtVoucherCode;

  @NonNull
  public final ConstraintLayout flCodeFrame;

  @NonNull
  public final ImageView ivVoucher;

  @NonNull
  public final ImageView ivVoucherCodeCheck;

  @NonNull
  public final TextView tvRedeemVoucher;

  @NonNull
  public final TextView tvVoucherDesc;

  @NonNull
  public final TextView tvVoucherTitle;

  private FragmentVoucherBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edtVoucherCode,
      @NonNull ConstraintLayout flCodeFrame, @NonNull ImageView ivVoucher,
      @NonNull ImageView ivVoucherCodeCheck, @NonNull TextView tvRedeemVoucher,
      @NonNull TextView tvVoucherDesc, @NonNull TextView tvVoucherTitle) {
    this.rootView = rootView;
    this.edtVoucherCode = edtVoucherCode;
    this.flCodeFrame = flCodeFrame;
    this.ivVoucher = ivVoucher;
    this.ivVoucherCodeCheck = ivVoucherCodeCheck;
    this.tvRedeemVoucher = tvRedeemVoucher;
    this.tvVoucherDesc = tvVoucherDesc;
    this.tvVoucherTitle = tvVoucherTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false inflates the root without layout params from any
    // parent and adds it nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false here and adds the view by hand below. LayoutInflater returns
    // the parent instead of the inflated root when asked to attach, and bind needs the layout's
    // own root.
    View root = inflater.inflate(R.layout.fragment_voucher, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoucherBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Every failed lookup breaks out of this labeled block to the error path below. Only a run in
    // which all seven lookups succeed reaches the return.
    missingId: {
      id = R.id.edtVoucherCode;
      EditText edtVoucherCode = ViewBindings.findChildViewById(rootView, id);
      if (edtVoucherCode == null) {
        break missingId;
      }

      id = R.id.flCodeFrame;
      ConstraintLayout flCodeFrame = ViewBindings.findChildViewById(rootView, id);
      if (flCodeFrame == null) {
        break missingId;
      }

      id = R.id.ivVoucher;
      ImageView ivVoucher = ViewBindings.findChildViewById(rootView, id);
      if (ivVoucher == null) {
        break missingId;
      }

      id = R.id.ivVoucherCodeCheck;
      ImageView ivVoucherCodeCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivVoucherCodeCheck == null) {
        break missingId;
      }

      id = R.id.tvRedeemVoucher;
      TextView tvRedeemVoucher = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemVoucher == null) {
        break missingId;
      }

      id = R.id.tvVoucherDesc;
      TextView tvVoucherDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherDesc == null) {
        break missingId;
      }

      id = R.id.tvVoucherTitle;
      TextView tvVoucherTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentVoucherBinding((ConstraintLayout) rootView, edtVoucherCode, flCodeFrame,
          ivVoucher, ivVoucherCodeCheck, tvRedeemVoucher, tvVoucherDesc, tvVoucherTitle);
    }
    // Example: if only tvRedeemVoucher is absent, id still holds R.id.tvRedeemVoucher when the
    // block exits, and the thrown message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
