/*
 * Inflates the fragment_seer_live_option layout and holds direct references to ten of its
 * descendant views, so callers read fields instead of searching the view tree each time. Both
 * inflate overloads lead into bind, which looks up each view by ID in a fixed order. Only when
 * every lookup succeeds does bind pass all the views to the private constructor. The object never
 * changes after that: every field is final and assigned once, and getRoot returns the same
 * ConstraintLayout that bind received. A missing view stops binding with a NullPointerException
 * that names the first absent ID, so no partly filled object is ever returned.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

/**
 * Only bind can call the private constructor, so no caller ever holds an instance with a view
 * field left unset.
 */
public final class FragmentSeerLiveOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline dummyEnd1;

  @NonNull
  public final Guideline dummyEnd2;

  @NonNull
  public final Guideline dummyEnd3;

  @NonNull
  public final ImageView liveImageView;

  @NonNull
  public final ConstraintLayout multipleCallButton;

  @NonNull
  public final ImageView multipleCallImageView;

  @NonNull
  public final TextView tvLiveOptionTitle;

  @NonNull
  public final ConstraintLayout videoCallButton;

  @NonNull
  public final ConstraintLayout voiceCallButton;

  @NonNull
  public final ImageView voiceImageView;

  private FragmentSeerLiveOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline dummyEnd1, @NonNull Guideline dummyEnd2, @NonNull Guideline dummyEnd3,
      @NonNull ImageView liveImageView, @NonNull ConstraintLayout multipleCallButton,
      @NonNull ImageView multipleCallImageView, @NonNull TextView tvLiveOptionTitle,
      @NonNull ConstraintLayout videoCallButton, @NonNull ConstraintLayout voiceCallButton,
      @NonNull ImageView voiceImageView) {
    this.rootView = rootView;
    this.dummyEnd1 = dummyEnd1;
    this.dummyEnd2 = dummyEnd2;
    this.dummyEnd3 = dummyEnd3;
    this.liveImageView = liveImageView;
    this.multipleCallButton = multipleCallButton;
    this.multipleCallImageView = multipleCallImageView;
    this.tvLiveOptionTitle = tvLiveOptionTitle;
    this.videoCallButton = videoCallButton;
    this.voiceCallButton = voiceCallButton;
    this.voiceImageView = voiceImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeerLiveOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root has no parent and the
    // caller must place it in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeerLiveOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always left to the explicit addView below, so root is the layout's own top view and not the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_seer_live_option, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view still throws even though root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSeerLiveOptionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // Every failed check breaks out of this labeled block. The block's last statement returns, so
    // the code after it runs only after a break.
    missingId: {
      id = R.id.dummyEnd1;
      // findChildViewById searches the descendants of rootView and skips rootView itself, so the
      // root can never satisfy any of these lookups.
      Guideline dummyEnd1 = ViewBindings.findChildViewById(rootView, id);
      if (dummyEnd1 == null) {
        break missingId;
      }

      id = R.id.dummyEnd2;
      Guideline dummyEnd2 = ViewBindings.findChildViewById(rootView, id);
      if (dummyEnd2 == null) {
        break missingId;
      }

      id = R.id.dummyEnd3;
      // Example: if dummyEnd1 and dummyEnd2 are found but dummyEnd3 is not, the break leaves id
      // equal to R.id.dummyEnd3. The message names that view even if later views are missing too.
      Guideline dummyEnd3 = ViewBindings.findChildViewById(rootView, id);
      if (dummyEnd3 == null) {
        break missingId;
      }

      id = R.id.liveImageView;
      ImageView liveImageView = ViewBindings.findChildViewById(rootView, id);
      if (liveImageView == null) {
        break missingId;
      }

      id = R.id.multipleCallButton;
      ConstraintLayout multipleCallButton = ViewBindings.findChildViewById(rootView, id);
      if (multipleCallButton == null) {
        break missingId;
      }

      id = R.id.multipleCallImageView;
      ImageView multipleCallImageView = ViewBindings.findChildViewById(rootView, id);
      if (multipleCallImageView == null) {
        break missingId;
      }

      id = R.id.tvLiveOptionTitle;
      TextView tvLiveOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveOptionTitle == null) {
        break missingId;
      }

      id = R.id.videoCallButton;
      ConstraintLayout videoCallButton = ViewBindings.findChildViewById(rootView, id);
      if (videoCallButton == null) {
        break missingId;
      }

      id = R.id.voiceCallButton;
      ConstraintLayout voiceCallButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceCallButton == null) {
        break missingId;
      }

      id = R.id.voiceImageView;
      ImageView voiceImageView = ViewBindings.findChildViewById(rootView, id);
      if (voiceImageView == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root type
      // throws ClassCastException here instead of the missing-view error.
      return new FragmentSeerLiveOptionBinding((ConstraintLayout) rootView, dummyEnd1, dummyEnd2,
          dummyEnd3, liveImageView, multipleCallButton, multipleCallImageView, tvLiveOptionTitle,
          videoCallButton, voiceCallButton, voiceImageView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name. Control reaches this
    // line only through a break, so id always holds the ID of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
