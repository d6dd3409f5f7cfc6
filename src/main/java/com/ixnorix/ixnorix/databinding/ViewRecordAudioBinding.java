/*
 * Binds the view_record_audio layout, a ConstraintLayout root with five required children: four
 * ImageViews and a ProgressBar. inflate builds the tree and delegates to bind. bind resolves the
 * children in field order and either returns a binding holding them all or throws, naming the
 * first ID it could not find.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class ViewRecordAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView micImageView;

  /**
   * This is the only non-ImageView child. The view with this ID must be a ProgressBar or a
   * subclass, or its assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView recordButton;

  @NonNull
  public final ImageView speakerLeftImageView;

  @NonNull
  public final ImageView speakerRightImageView;

  private ViewRecordAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView micImageView, @NonNull ProgressBar progressBar,
      @NonNull ImageView recordButton, @NonNull ImageView speakerLeftImageView,
      @NonNull ImageView speakerRightImageView) {
    this.rootView = rootView;
    this.micImageView = micImageView;
    this.progressBar = progressBar;
    this.recordButton = recordButton;
    this.speakerLeftImageView = speakerLeftImageView;
    this.speakerRightImageView = speakerRightImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecordAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecordAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false for the inflater, so the view is added to parent at most once, by
    // addView below. That call requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_record_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecordAudioBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by ID.
    int id;
    missingId: {
      // Lookups run in field order. If micImageView and speakerRightImageView are both missing,
      // only micImageView appears in the error.
      ImageView micImageView = ViewBindings.findChildViewById(rootView, R.id.micImageView);
      if (micImageView == null) {
        id = R.id.micImageView;
        break missingId;
      }
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        id = R.id.progressBar;
        break missingId;
      }
      ImageView recordButton = ViewBindings.findChildViewById(rootView, R.id.recordButton);
      if (recordButton == null) {
        id = R.id.recordButton;
        break missingId;
      }
      ImageView speakerLeftImageView = ViewBindings.findChildViewById(rootView, R.id.speakerLeftImageView);
      if (speakerLeftImageView == null) {
        id = R.id.speakerLeftImageView;
        break missingId;
      }
      ImageView speakerRightImageView = ViewBindings.findChildViewById(rootView, R.id.speakerRightImageView);
      if (speakerRightImageView == null) {
        id = R.id.speakerRightImageView;
        break missingId;
      }
      // The cast to ConstraintLayout comes after all five lookups, so a root of another type fails
      // here with ClassCastException.
      return new ViewRecordAudioBinding((ConstraintLayout) rootView, micImageView, progressBar,
          recordButton, speakerLeftImageView, speakerRightImageView);
    }
    // The resource name, such as package:id/recordButton, tells which required view the layout
    // lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
