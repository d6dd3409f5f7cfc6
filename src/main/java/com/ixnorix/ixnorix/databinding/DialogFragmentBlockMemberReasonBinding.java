/*
 * Gives typed references to every view of the dialog_fragment_block_member_reason layout: the
 * reason EditText with its frame and counter, the title and description, the member photo, and the
 * cancel and confirm buttons. Both inflate overloads inflate the layout and hand the root to bind,
 * which can also be called directly on a root inflated elsewhere. bind resolves each child by ID
 * and passes them all to the private constructor, so an instance exists only when every view was
 * found, and its fields never change afterwards.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class DialogFragmentBlockMemberReasonBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as rootLayout, because bind passes the one cast
   * root view for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final FrameLayout flReasonFrame;

  @NonNull
  public final ImageView ivMemberPhoto;

  @NonNull
  public final ConstraintLayout parentLayout;

  /**
   * Filled from the root view itself rather than by ID lookup, because findChildViewById only
   * searches below the view it is given.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTextCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBackgroundStart;

  private DialogFragmentBlockMemberReasonBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm,
      @NonNull ConstraintLayout clContent, @NonNull EditText etReason,
      @NonNull FrameLayout flReasonFrame, @NonNull ImageView ivMemberPhoto,
      @NonNull ConstraintLayout parentLayout, @NonNull FrameLayout rootLayout,
      @NonNull TextView tvDesc, @NonNull TextView tvTextCount, @NonNull TextView tvTitle,
      @NonNull View vBackgroundStart) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.clContent = clContent;
    this.etReason = etReason;
    this.flReasonFrame = flReasonFrame;
    this.ivMemberPhoto = ivMemberPhoto;
    this.parentLayout = parentLayout;
    this.rootLayout = rootLayout;
    this.tvDesc = tvDesc;
    this.tvTextCount = tvTextCount;
    this.tvTitle = tvTitle;
    this.vBackgroundStart = vBackgroundStart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentBlockMemberReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes in the XML are not turned into LayoutParams,
    // and the caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentBlockMemberReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies LayoutParams and the
    // addView below does the attaching; parent must be non-null whenever attachToParent is true,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fragment_block_member_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentBlockMemberReasonBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the ID that was not
    // found; only a complete set of views reaches the return inside it.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.etReason;
      EditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.flReasonFrame;
      FrameLayout flReasonFrame = ViewBindings.findChildViewById(rootView, id);
      if (flReasonFrame == null) {
        break missingId;
      }

      id = R.id.ivMemberPhoto;
      ImageView ivMemberPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberPhoto == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, before the remaining lookups
      // run.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTextCount;
      TextView tvTextCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTextCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBackgroundStart;
      View vBackgroundStart = ViewBindings.findChildViewById(rootView, id);
      if (vBackgroundStart == null) {
        break missingId;
      }

      return new DialogFragmentBlockMemberReasonBinding((FrameLayout) rootView, btnCancel,
          btnConfirm, clContent, etReason, flReasonFrame, ivMemberPhoto, parentLayout, rootLayout,
          tvDesc, tvTextCount, tvTitle, vBackgroundStart);
    }
    // Turns the numeric ID into its resource name in package:type/entry form, so a layout lacking
    // etReason reports a name ending in :id/etReason.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
