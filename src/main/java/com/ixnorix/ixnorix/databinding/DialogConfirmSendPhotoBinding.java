/*
 * Maps the dialog_confirm_send_photo layout onto typed fields: cancelButton and confirmButton as
 * AppCompatTextViews, ivPhotoPreview as an ImageView and a title TextView, all under a
 * LinearLayout root. inflate creates the tree and forwards its root to bind; bind looks up the
 * four ids in a fixed order and either calls the private constructor or throws for the first
 * absent id.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class DialogConfirmSendPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final AppCompatTextView confirmButton;

  @NonNull
  public final ImageView ivPhotoPreview;

  @NonNull
  public final TextView tvTitleConfirmSendPhoto;

  private DialogConfirmSendPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView cancelButton, @NonNull AppCompatTextView confirmButton,
      @NonNull ImageView ivPhotoPreview, @NonNull TextView tvTitleConfirmSendPhoto) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.ivPhotoPreview = ivPhotoPreview;
    this.tvTitleConfirmSendPhoto = tvTitleConfirmSendPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmSendPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmSendPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_confirm_send_photo, parent, false);
    // Adding the view here, rather than through the inflater, keeps the inflated root as the value
    // passed to bind; parent must be non-null in this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmSendPhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If ivPhotoPreview is absent, the break happens at the third lookup with id holding
    // R.id.ivPhotoPreview, so the exception names that view and tvTitleConfirmSendPhoto is never
    // searched.
    missingId: {
      id = R.id.cancelButton;
      AppCompatTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      AppCompatTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.ivPhotoPreview;
      ImageView ivPhotoPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoPreview == null) {
        break missingId;
      }

      id = R.id.tvTitleConfirmSendPhoto;
      TextView tvTitleConfirmSendPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleConfirmSendPhoto == null) {
        break missingId;
      }

      // All four children were found; the cast still throws ClassCastException if the layout's
      // root is not a LinearLayout.
      return new DialogConfirmSendPhotoBinding((LinearLayout) rootView, cancelButton, confirmButton,
          ivPhotoPreview, tvTitleConfirmSendPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get either an instance with all four fields set or this exception, never a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
