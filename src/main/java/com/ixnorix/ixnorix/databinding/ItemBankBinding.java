/*
 * Wraps the item_bank layout, holding its ConstraintLayout root plus an icon ImageView and a label
 * TextView. Both inflate methods end in bind, which looks up the two children by id, icon first.
 * If either is missing, bind throws a NullPointerException naming that id; otherwise it returns a
 * binding over the root.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class ItemBankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bankIconImageView;

  @NonNull
  public final TextView bankTextView;

  private ItemBankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bankIconImageView, @NonNull TextView bankTextView) {
    this.rootView = rootView;
    this.bankIconImageView = bankIconImageView;
    this.bankTextView = bankTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, as when the caller adds the view itself later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return this layout's root rather than the parent, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.item_bank, parent, false);
    // Requesting attachment with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankBinding bind(@NonNull View rootView) {
    int id;
    // Example: if bankTextView is absent but bankIconImageView is present, the first lookup
    // succeeds, the second breaks out, and the message names bankTextView.
    missingId: {
      id = R.id.bankIconImageView;
      ImageView bankIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (bankIconImageView == null) {
        break missingId;
      }

      id = R.id.bankTextView;
      TextView bankTextView = ViewBindings.findChildViewById(rootView, id);
      if (bankTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ItemBankBinding((ConstraintLayout) rootView, bankIconImageView, bankTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
