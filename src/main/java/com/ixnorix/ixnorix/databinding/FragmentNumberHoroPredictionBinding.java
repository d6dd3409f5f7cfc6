/*
 * Wraps the view tree inflated from the fragment_number_horo_prediction layout so callers reach
 * each of its 22 child views as a typed, non-null field instead of calling findViewById
 * themselves. Instances come only from inflate or bind. inflate builds the tree from the layout
 * resource and hands its root to bind. bind looks up every required view by id, stops at the first
 * one that is absent, and otherwise passes the root and all 22 views to the private constructor.
 * All fields are final and set once, so a binding stays tied to the one view tree it was built
 * from.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;
import com.facebook.share.widget.ShareButton;

public final class FragmentNumberHoroPredictionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewBannerContainer;

  @NonNull
  public final Barrier barrierEnd;

  @NonNull
  public final TextView btnSeers;

  @NonNull
  public final AppCompatImageButton btnShareToFacebook;

  @NonNull
  public final ConstraintLayout clSummary;

  @NonNull
  public final ConstraintLayout clTopicRatingContainer;

  @NonNull
  public final ShareButton fbSharedButton;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final AppCompatImageButton iBtnBack;

  @NonNull
  public final ImageView ivAppLogo;

  @NonNull
  public final ImageView ivPredictionRating;

  @NonNull
  public final AppCompatRatingBar rbSummary1;

  @NonNull
  public final AppCompatRatingBar rbSummary2;

  @NonNull
  public final AppCompatRatingBar rbSummary3;

  @NonNull
  public final AppCompatRatingBar rbSummary4;

  @NonNull
  public final RecyclerView rvPrediction;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvSummaryTitle1;

  @NonNull
  public final TextView tvSummaryTitle2;

  @NonNull
  public final TextView tvSummaryTitle3;

  @NonNull
  public final TextView tvSummaryTitle4;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentNumberHoroPredictionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewBannerContainer, @NonNull Barrier barrierEnd,
      @NonNull TextView btnSeers, @NonNull AppCompatImageButton btnShareToFacebook,
      @NonNull ConstraintLayout clSummary, @NonNull ConstraintLayout clTopicRatingContainer,
      @NonNull ShareButton fbSharedButton, @NonNull ConstraintLayout footer,
      @NonNull AppCompatImageButton iBtnBack, @NonNull ImageView ivAppLogo,
      @NonNull ImageView ivPredictionRating, @NonNull AppCompatRatingBar rbSummary1,
      @NonNull AppCompatRatingBar rbSummary2, @NonNull AppCompatRatingBar rbSummary3,
      @NonNull AppCompatRatingBar rbSummary4, @NonNull RecyclerView rvPrediction,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvSummaryTitle1,
      @NonNull TextView tvSummaryTitle2, @NonNull TextView tvSummaryTitle3,
      @NonNull TextView tvSummaryTitle4, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adViewBannerContainer = adViewBannerContainer;
    this.barrierEnd = barrierEnd;
    this.btnSeers = btnSeers;
    this.btnShareToFacebook = btnShareToFacebook;
    this.clSummary = clSummary;
    this.clTopicRatingContainer = clTopicRatingContainer;
    this.fbSharedButton = fbSharedButton;
    this.footer = footer;
    this.iBtnBack = iBtnBack;
    this.ivAppLogo = ivAppLogo;
    this.ivPredictionRating = ivPredictionRating;
    this.rbSummary1 = rbSummary1;
    this.rbSummary2 = rbSummary2;
    this.rbSummary3 = rbSummary3;
    this.rbSummary4 = rbSummary4;
    this.rvPrediction = rvPrediction;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvSummaryTitle1 = tvSummaryTitle1;
    this.tvSummaryTitle2 = tvSummaryTitle2;
    this.tvSummaryTitle3 = tvSummaryTitle3;
    this.tvSummaryTitle4 = tvSummaryTitle4;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object given to the constructor, which is either the view inflate
    // created or the view passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentNumberHoroPredictionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNumberHoroPredictionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // root's layout attributes. It still returns the root itself rather than parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.fragment_number_horo_prediction, parent, false);
    // Attaching is done by hand after inflating. When attachToParent is true, parent must be
    // non-null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a lookup fails the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentNumberHoroPredictionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Labeled block: any failed lookup breaks out to the code after it with id still holding that
    // lookup's id, while a complete run returns from inside and never reaches the throw. For
    // example, if rbSummary3 is absent, the first 13 lookups succeed and id is left at
    // R.id.rbSummary3. The remaining eight views are not searched, and the exception names
    // rbSummary3.
    missingId: {
      id = R.id.adViewBannerContainer;
      // findChildViewById is generic, so its result is cast to the variable's type on assignment.
      // A view with this id but an unrelated class fails here with ClassCastException rather than
      // yielding null.
      FrameLayout adViewBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewBannerContainer == null) {
        break missingId;
      }

      id = R.id.barrierEnd;
      Barrier barrierEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierEnd == null) {
        break missingId;
      }

      id = R.id.btnSeers;
      TextView btnSeers = ViewBindings.findChildViewById(rootView, id);
      if (btnSeers == null) {
        break missingId;
      }

      id = R.id.btnShareToFacebook;
      AppCompatImageButton btnShareToFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnShareToFacebook == null) {
        break missingId;
      }

      id = R.id.clSummary;
      ConstraintLayout clSummary = ViewBindings.findChildViewById(rootView, id);
      if (clSummary == null) {
        break missingId;
      }

      id = R.id.clTopicRatingContainer;
      ConstraintLayout clTopicRatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTopicRatingContainer == null) {
        break missingId;
      }

      id = R.id.fbSharedButton;
      ShareButton fbSharedButton = ViewBindings.findChildViewById(rootView, id);
      if (fbSharedButton == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.iBtnBack;
      AppCompatImageButton iBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (iBtnBack == null) {
        break missingId;
      }

      id = R.id.ivAppLogo;
      ImageView ivAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLogo == null) {
        break missingId;
      }

      id = R.id.ivPredictionRating;
      ImageView ivPredictionRating = ViewBindings.findChildViewById(rootView, id);
      if (ivPredictionRating == null) {
        break missingId;
      }

      id = R.id.rbSummary1;
      AppCompatRatingBar rbSummary1 = ViewBindings.findChildViewById(rootView, id);
      if (rbSummary1 == null) {
        break missingId;
      }

      id = R.id.rbSummary2;
      AppCompatRatingBar rbSummary2 = ViewBindings.findChildViewById(rootView, id);
      if (rbSummary2 == null) {
        break missingId;
      }

      id = R.id.rbSummary3;
      AppCompatRatingBar rbSummary3 = ViewBindings.findChildViewById(rootView, id);
      if (rbSummary3 == null) {
        break missingId;
      }

      id = R.id.rbSummary4;
      AppCompatRatingBar rbSummary4 = ViewBindings.findChildViewById(rootView, id);
      if (rbSummary4 == null) {
        break missingId;
      }

      id = R.id.rvPrediction;
      RecyclerView rvPrediction = ViewBindings.findChildViewById(rootView, id);
      if (rvPrediction == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvSummaryTitle1;
      TextView tvSummaryTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTitle1 == null) {
        break missingId;
      }

      id = R.id.tvSummaryTitle2;
      TextView tvSummaryTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTitle2 == null) {
        break missingId;
      }

      id = R.id.tvSummaryTitle3;
      TextView tvSummaryTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTitle3 == null) {
        break missingId;
      }

      id = R.id.tvSummaryTitle4;
      TextView tvSummaryTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTitle4 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned non-null. The root is cast to ConstraintLayout,
      // so a root of another class throws ClassCastException here.
      return new FragmentNumberHoroPredictionBinding((ConstraintLayout) rootView,
          adViewBannerContainer, barrierEnd, btnSeers, btnShareToFacebook, clSummary,
          clTopicRatingContainer, fbSharedButton, footer, iBtnBack, ivAppLogo, ivPredictionRating,
          rbSummary1, rbSummary2, rbSummary3, rbSummary4, rvPrediction, tvPhoneNumber,
          tvSummaryTitle1, tvSummaryTitle2, tvSummaryTitle3, tvSummaryTitle4, tvTitle);
    }
    // getResourceName turns the numeric id back into its full resource name, so the message shows
    // a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
