/*
 * Binds dialog_alert_notice: a ConstraintLayout root with a close button, a CardView, an image and
 * a progress bar. inflate loads the layout and calls bind, which looks up four children by ID and
 * takes masterLayout from the root view itself rather than from a lookup. The instance is built
 * only when all four lookups succeed.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class DialogAlertNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final CardView cvDialog;

  @NonNull
  public final ImageView ivImage;

  /**
   * After bind, masterLayout and rootView refer to the same object, so getRoot() and masterLayout
   * return the same view and changes through one show through the other.
   */
  @NonNull
  public final ConstraintLayout masterLayout;

  @NonNull
  public final ProgressBar progressBar;

  private DialogAlertNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull CardView cvDialog, @NonNull ImageView ivImage,
      @NonNull ConstraintLayout masterLayout, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.cvDialog = cvDialog;
    this.ivImage = ivImage;
    this.masterLayout = masterLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_alert_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertNoticeBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cvDialog;
      CardView cvDialog = ViewBindings.findChildViewById(rootView, id);
      if (cvDialog == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below the given view, so the root's own ID
      // would never be found; the root is cast directly instead, with no missing-view check, which
      // is why id is not reassigned for this step.
      ConstraintLayout masterLayout = (ConstraintLayout) rootView;

      // Resetting id here matters: a missing progress bar reports R.id.progressBar rather than the
      // ivImage ID left from the previous lookup.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new DialogAlertNoticeBinding((ConstraintLayout) rootView, btnClose, cvDialog, ivImage,
          masterLayout, progressBar);
    }
    // For a missing btnClose the message becomes Missing required view with ID:
    // com.ixnorix.ixnorix:id/btnClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
