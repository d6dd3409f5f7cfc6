/*
 * Binds the activity_bank_transfer layout, whose LinearLayout root contains thirteen required
 * children found by ID. They are a Toolbar, several TextViews, two ImageViews, a RecyclerView, an
 * AppCompatButton and a RelativeLayout named uploadButton. inflate creates the views and delegates
 * to bind, which finds each child in a fixed order. bind either builds the holder with all of them
 * or throws on the first one that is missing.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class ActivityBankTransferBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(), unlike the child views, which are public
   * final fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bonusTextView;

  @NonNull
  public final ImageView coinIc;

  @NonNull
  public final TextView coinTextView;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final TextView packageText;

  @NonNull
  public final ImageView paymentCloseButton;

  @NonNull
  public final Toolbar paymentToolbar;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView toolbarPaymentTitle;

  @NonNull
  public final ImageView transferPhoto;

  @NonNull
  public final TextView transferPhotoTextView;

  @NonNull
  public final RelativeLayout uploadButton;

  /**
   * Private, so a binding is obtained only through inflate or bind, and bind reaches this only
   * after every lookup succeeded.
   */
  private ActivityBankTransferBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bonusTextView, @NonNull ImageView coinIc, @NonNull TextView coinTextView,
      @NonNull AppCompatButton confirmButton, @NonNull TextView packageText,
      @NonNull ImageView paymentCloseButton, @NonNull Toolbar paymentToolbar,
      @NonNull TextView priceTextView, @NonNull RecyclerView recyclerView,
      @NonNull TextView toolbarPaymentTitle, @NonNull ImageView transferPhoto,
      @NonNull TextView transferPhotoTextView, @NonNull RelativeLayout uploadButton) {
    this.rootView = rootView;
    this.bonusTextView = bonusTextView;
    this.coinIc = coinIc;
    this.coinTextView = coinTextView;
    this.confirmButton = confirmButton;
    this.packageText = packageText;
    this.paymentCloseButton = paymentCloseButton;
    this.paymentToolbar = paymentToolbar;
    this.priceTextView = priceTextView;
    this.recyclerView = recyclerView;
    this.toolbarPaymentTitle = toolbarPaymentTitle;
    this.transferPhoto = transferPhoto;
    this.transferPhotoTextView = transferPhotoTextView;
    this.uploadButton = uploadButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent only for its layout parameters. Attaching is left to
    // the next step, so the root view rather than parent is what gets bound.
    View root = inflater.inflate(R.layout.activity_bank_transfer, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankTransferBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and landing on the
    // throw with id still set to the missing view.
    missingId: {
      // Lookups run in field order, so only the first missing view is reported. If both coinIc and
      // uploadButton were absent, the message would name coinIc.
      id = R.id.bonusTextView;
      TextView bonusTextView = ViewBindings.findChildViewById(rootView, id);
      if (bonusTextView == null) {
        break missingId;
      }

      id = R.id.coinIc;
      ImageView coinIc = ViewBindings.findChildViewById(rootView, id);
      if (coinIc == null) {
        break missingId;
      }

      id = R.id.coinTextView;
      TextView coinTextView = ViewBindings.findChildViewById(rootView, id);
      if (coinTextView == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      // findChildViewById returns its generic type, so a view with this ID that is not an
      // AppCompatButton raises ClassCastException at this assignment. It is not treated as a
      // missing view.
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.packageText;
      TextView packageText = ViewBindings.findChildViewById(rootView, id);
      if (packageText == null) {
        break missingId;
      }

      id = R.id.paymentCloseButton;
      ImageView paymentCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentCloseButton == null) {
        break missingId;
      }

      id = R.id.paymentToolbar;
      // Expects the AndroidX Toolbar; a platform android.widget.Toolbar under this ID would not
      // match the type.
      Toolbar paymentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (paymentToolbar == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbarPaymentTitle;
      TextView toolbarPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPaymentTitle == null) {
        break missingId;
      }

      id = R.id.transferPhoto;
      ImageView transferPhoto = ViewBindings.findChildViewById(rootView, id);
      if (transferPhoto == null) {
        break missingId;
      }

      id = R.id.transferPhotoTextView;
      TextView transferPhotoTextView = ViewBindings.findChildViewById(rootView, id);
      if (transferPhotoTextView == null) {
        break missingId;
      }

      id = R.id.uploadButton;
      RelativeLayout uploadButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ActivityBankTransferBinding((LinearLayout) rootView, bonusTextView, coinIc,
          coinTextView, confirmButton, packageText, paymentCloseButton, paymentToolbar,
          priceTextView, recyclerView, toolbarPaymentTitle, transferPhoto, transferPhotoTextView,
          uploadButton);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
