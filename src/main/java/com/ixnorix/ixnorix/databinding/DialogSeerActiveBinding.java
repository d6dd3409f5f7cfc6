/*
 * Follows the same pattern for dialog_seer_active, whose root is a LinearLayout. inflate creates
 * the tree and hands it to bind, which looks up seven required children and constructs the binding
 * only when all are present. Callers get the children as public final fields and the root through
 * getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class DialogSeerActiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout boxPhoneFrame;

  /**
   * Declared as a plain TextView while confirmButton is an AppCompatButton. Each field's type must
   * match the class of the view in the layout, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final ImageView ivAnimGif;

  @NonNull
  public final TextView tvMessageDialog;

  @NonNull
  public final TextView tvTitleDialog;

  @NonNull
  public final TextView tvTopTitleDialog;

  /**
   * Only reachable through bind, which supplies every argument after its null check.
   */
  private DialogSeerActiveBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout boxPhoneFrame, @NonNull TextView cancelButton,
      @NonNull AppCompatButton confirmButton, @NonNull ImageView ivAnimGif,
      @NonNull TextView tvMessageDialog, @NonNull TextView tvTitleDialog,
      @NonNull TextView tvTopTitleDialog) {
    this.rootView = rootView;
    this.boxPhoneFrame = boxPhoneFrame;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.ivAnimGif = ivAnimGif;
    this.tvMessageDialog = tvMessageDialog;
    this.tvTitleDialog = tvTitleDialog;
    this.tvTopTitleDialog = tvTopTitleDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSeerActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is a detached root that the caller must place
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSeerActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the layout root, which bind requires.
    // Attaching, when asked, is done by addView below, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_seer_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSeerActiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The seven lookups share one id variable, and each assigns it before searching. On a break it
    // names exactly the view that was absent, for example R.id.ivAnimGif if the first three exist
    // but the image does not.
    missingId: {
      id = R.id.boxPhoneFrame;
      RelativeLayout boxPhoneFrame = ViewBindings.findChildViewById(rootView, id);
      if (boxPhoneFrame == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.ivAnimGif;
      ImageView ivAnimGif = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimGif == null) {
        break missingId;
      }

      id = R.id.tvMessageDialog;
      TextView tvMessageDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageDialog == null) {
        break missingId;
      }

      id = R.id.tvTitleDialog;
      TextView tvTitleDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDialog == null) {
        break missingId;
      }

      id = R.id.tvTopTitleDialog;
      TextView tvTopTitleDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitleDialog == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, including when bind is handed
      // some other view tree.
      return new DialogSeerActiveBinding((LinearLayout) rootView, boxPhoneFrame, cancelButton,
          confirmButton, ivAnimGif, tvMessageDialog, tvTitleDialog, tvTopTitleDialog);
    }
    // Reached only through a break, so id is always one of the seven assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
