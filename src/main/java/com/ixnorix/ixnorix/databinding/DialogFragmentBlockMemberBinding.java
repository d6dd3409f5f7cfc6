/*
 * Wraps the dialog_fragment_block_member layout: a FrameLayout root with a ConstraintLayout and
 * two AppCompatTextView buttons found beneath it. inflate builds the tree and delegates to bind.
 * bind checks three IDs and throws if any is missing. The root needs no lookup and is stored both
 * in the private field and in the public rootLayout field.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class DialogFragmentBlockMemberBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView btnBlock;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final ConstraintLayout parentLayout;

  /**
   * The same object as getRoot(), since bind passes the cast root for both constructor arguments.
   */
  @NonNull
  public final FrameLayout rootLayout;

  private DialogFragmentBlockMemberBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView btnBlock, @NonNull AppCompatTextView btnCancel,
      @NonNull ConstraintLayout parentLayout, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.btnBlock = btnBlock;
    this.btnCancel = btnCancel;
    this.parentLayout = parentLayout;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentBlockMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentBlockMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; addView attaches the root on request and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_block_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentBlockMemberBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup so the throw after the block can name the missing view.
    int id;
    // Only btnBlock, btnCancel and parentLayout are looked up. Any null breaks to the throw, so
    // the constructor sees all three.
    missingId: {
      id = R.id.btnBlock;
      AppCompatTextView btnBlock = ViewBindings.findChildViewById(rootView, id);
      if (btnBlock == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and throws ClassCastException otherwise. It runs only
      // after the three child lookups succeed.
      FrameLayout rootView_ = (FrameLayout) rootView;

      return new DialogFragmentBlockMemberBinding((FrameLayout) rootView, btnBlock, btnCancel,
          parentLayout, rootView_);
    }
    // Converts the ID of the failed lookup into its resource name. For example, if parentLayout is
    // missing, the first two lookups pass and the message names parentLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
