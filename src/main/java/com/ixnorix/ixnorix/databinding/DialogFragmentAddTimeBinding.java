/*
 * Wraps the dialog_fragment_add_time layout, giving typed access to its LinearLayout root, three
 * AppCompatTextView fields, a ConstraintLayout container and three TextViews. inflate creates the
 * view tree and passes it to bind. bind checks seven IDs in a fixed order and either builds the
 * holder in a single constructor call or throws, naming the first ID it could not find. All fields
 * are final and assigned once, so a holder always carries the full set of views.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class DialogFragmentAddTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final ConstraintLayout clAddTime;

  /**
   * Typed as AppCompatTextView. The element with this ID must be that class or a subclass, or bind
   * throws ClassCastException instead of reporting a missing view.
   */
  @NonNull
  public final AppCompatTextView ivRecommendChoice;

  @NonNull
  public final TextView tvMessageDialog;

  @NonNull
  public final TextView tvRemainingCoin;

  @NonNull
  public final TextView tvTitleDialog;

  private DialogFragmentAddTimeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnConfirm,
      @NonNull ConstraintLayout clAddTime, @NonNull AppCompatTextView ivRecommendChoice,
      @NonNull TextView tvMessageDialog, @NonNull TextView tvRemainingCoin,
      @NonNull TextView tvTitleDialog) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.clAddTime = clAddTime;
    this.ivRecommendChoice = ivRecommendChoice;
    this.tvMessageDialog = tvMessageDialog;
    this.tvRemainingCoin = tvRemainingCoin;
    this.tvTitleDialog = tvTitleDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentAddTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAddTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it shape the root's layout params. addView
    // then attaches the root only on request, and it requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.dialog_fragment_add_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAddTimeBinding bind(@NonNull View rootView) {
    // Set before each lookup so the throw after the block can name whichever view was absent.
    int id;
    // A labelled block: a break skips the constructor and lands on the throw below, so the
    // constructor runs only after all seven lookups return non-null.
    missingId: {
      id = R.id.btnCancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      AppCompatTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.clAddTime;
      ConstraintLayout clAddTime = ViewBindings.findChildViewById(rootView, id);
      if (clAddTime == null) {
        break missingId;
      }

      id = R.id.ivRecommendChoice;
      AppCompatTextView ivRecommendChoice = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendChoice == null) {
        break missingId;
      }

      id = R.id.tvMessageDialog;
      TextView tvMessageDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageDialog == null) {
        break missingId;
      }

      id = R.id.tvRemainingCoin;
      TextView tvRemainingCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingCoin == null) {
        break missingId;
      }

      id = R.id.tvTitleDialog;
      TextView tvTitleDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDialog == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here.
      return new DialogFragmentAddTimeBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          clAddTime, ivRecommendChoice, tvMessageDialog, tvRemainingCoin, tvTitleDialog);
    }
    // Reports the ID left in id by the failing lookup. For example, if only tvRemainingCoin is
    // missing, the first five lookups pass, the sixth breaks, and the message names
    // tvRemainingCoin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
