/*
 * Binds the item_payment layout, a ConstraintLayout root with eight child views. These are five
 * TextViews for bonus, button text, coin amount, unit and VAT, plus the buyCoinButton container, a
 * coin ImageView and the FrameLayout around it. inflate builds the tree and passes it to bind,
 * which finds each child by ID in field order and constructs the binding only once every lookup
 * succeeds. The first missing child stops the search and is reported by resource name in a
 * NullPointerException.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class ItemPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bonusTextView;

  @NonNull
  public final TextView buttonText;

  /**
   * Declared as a ConstraintLayout, so callers get layout methods on this field rather than Button
   * ones.
   */
  @NonNull
  public final ConstraintLayout buyCoinButton;

  @NonNull
  public final ImageView coinImageView;

  @NonNull
  public final FrameLayout coinLayout;

  @NonNull
  public final TextView coinTextView;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView vatText;

  private ItemPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bonusTextView, @NonNull TextView buttonText,
      @NonNull ConstraintLayout buyCoinButton, @NonNull ImageView coinImageView,
      @NonNull FrameLayout coinLayout, @NonNull TextView coinTextView, @NonNull TextView unitText,
      @NonNull TextView vatText) {
    this.rootView = rootView;
    this.bonusTextView = bonusTextView;
    this.buttonText = buttonText;
    this.buyCoinButton = buyCoinButton;
    this.coinImageView = coinImageView;
    this.coinLayout = coinLayout;
    this.coinTextView = coinTextView;
    this.unitText = unitText;
    this.vatText = vatText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params, and since addView is called on it, parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when the labeled block is left by break it holds the ID
    // of the missing view.
    int id;
    missingId: {
      id = R.id.bonusTextView;
      TextView bonusTextView = ViewBindings.findChildViewById(rootView, id);
      if (bonusTextView == null) {
        break missingId;
      }

      id = R.id.buttonText;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.buyCoinButton;
      // The result is assigned to the declared type, so a view with this ID but a different class
      // throws ClassCastException instead of breaking out.
      ConstraintLayout buyCoinButton = ViewBindings.findChildViewById(rootView, id);
      if (buyCoinButton == null) {
        break missingId;
      }

      id = R.id.coinImageView;
      ImageView coinImageView = ViewBindings.findChildViewById(rootView, id);
      if (coinImageView == null) {
        break missingId;
      }

      id = R.id.coinLayout;
      FrameLayout coinLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinLayout == null) {
        break missingId;
      }

      id = R.id.coinTextView;
      TextView coinTextView = ViewBindings.findChildViewById(rootView, id);
      if (coinTextView == null) {
        break missingId;
      }

      id = R.id.unitText;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.vatText;
      TextView vatText = ViewBindings.findChildViewById(rootView, id);
      if (vatText == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null, and the root cast fails if the
      // item_payment root is not a ConstraintLayout.
      return new ItemPaymentBinding((ConstraintLayout) rootView, bonusTextView, buttonText,
          buyCoinButton, coinImageView, coinLayout, coinTextView, unitText, vatText);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
