/*
 * Binds the views of the item_seer_special_occasion_option_service layout to typed, final fields.
 * inflate loads the layout, optionally attaches it to a parent, and hands the root to bind, which
 * looks up each required child by id. A binding is built only when all lookups succeed; the first
 * missing id is reported by resource name in a NullPointerException. The ConstraintLayout root is
 * also exposed as clSeerSpecialOccasionOptionService, so that field and getRoot return one object.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class ItemSeerSpecialOccasionOptionServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSeerSpecialOccasionOptionService;

  @NonNull
  public final ImageView ivSeerSpecialOccasionOptionCheckBox;

  @NonNull
  public final ImageView ivSeerSpecialOccasionOptionServiceIcon;

  @NonNull
  public final LinearLayout llSeerSpecialOccasionOptionServiceInfo;

  @NonNull
  public final AppCompatTextView tvSeerSpecialOccasionOptionServiceCoinAmount;

  @NonNull
  public final AppCompatTextView tvSeerSpecialOccasionOptionServiceTitle;

  private ItemSeerSpecialOccasionOptionServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSeerSpecialOccasionOptionService,
      @NonNull ImageView ivSeerSpecialOccasionOptionCheckBox,
      @NonNull ImageView ivSeerSpecialOccasionOptionServiceIcon,
      @NonNull LinearLayout llSeerSpecialOccasionOptionServiceInfo,
      @NonNull AppCompatTextView tvSeerSpecialOccasionOptionServiceCoinAmount,
      @NonNull AppCompatTextView tvSeerSpecialOccasionOptionServiceTitle) {
    this.rootView = rootView;
    this.clSeerSpecialOccasionOptionService = clSeerSpecialOccasionOptionService;
    this.ivSeerSpecialOccasionOptionCheckBox = ivSeerSpecialOccasionOptionCheckBox;
    this.ivSeerSpecialOccasionOptionServiceIcon = ivSeerSpecialOccasionOptionServiceIcon;
    this.llSeerSpecialOccasionOptionServiceInfo = llSeerSpecialOccasionOptionServiceInfo;
    this.tvSeerSpecialOccasionOptionServiceCoinAmount = tvSeerSpecialOccasionOptionServiceCoinAmount;
    this.tvSeerSpecialOccasionOptionServiceTitle = tvSeerSpecialOccasionOptionServiceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeerSpecialOccasionOptionServiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached: no parent means the root's layout params from the XML are not applied
    // yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeerSpecialOccasionOptionServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater; a true flag requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_seer_special_occasion_option_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeerSpecialOccasionOptionServiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Any break from this labeled block lands on the error path with id set to the failed lookup.
    missingId: {
      // The root is cast before any id is assigned, so a root of another type throws
      // ClassCastException before a single lookup runs.
      ConstraintLayout clSeerSpecialOccasionOptionService = (ConstraintLayout) rootView;

      id = R.id.ivSeerSpecialOccasionOptionCheckBox;
      ImageView ivSeerSpecialOccasionOptionCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ivSeerSpecialOccasionOptionCheckBox == null) {
        break missingId;
      }

      id = R.id.ivSeerSpecialOccasionOptionServiceIcon;
      ImageView ivSeerSpecialOccasionOptionServiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSeerSpecialOccasionOptionServiceIcon == null) {
        break missingId;
      }

      id = R.id.llSeerSpecialOccasionOptionServiceInfo;
      LinearLayout llSeerSpecialOccasionOptionServiceInfo = ViewBindings.findChildViewById(rootView, id);
      if (llSeerSpecialOccasionOptionServiceInfo == null) {
        break missingId;
      }

      id = R.id.tvSeerSpecialOccasionOptionServiceCoinAmount;
      AppCompatTextView tvSeerSpecialOccasionOptionServiceCoinAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSeerSpecialOccasionOptionServiceCoinAmount == null) {
        break missingId;
      }

      id = R.id.tvSeerSpecialOccasionOptionServiceTitle;
      AppCompatTextView tvSeerSpecialOccasionOptionServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeerSpecialOccasionOptionServiceTitle == null) {
        break missingId;
      }

      // Constructed only after all five lookups returned views.
      return new ItemSeerSpecialOccasionOptionServiceBinding((ConstraintLayout) rootView,
          clSeerSpecialOccasionOptionService, ivSeerSpecialOccasionOptionCheckBox,
          ivSeerSpecialOccasionOptionServiceIcon, llSeerSpecialOccasionOptionServiceInfo,
          tvSeerSpecialOccasionOptionServiceCoinAmount, tvSeerSpecialOccasionOptionServiceTitle);
    }
    // Converts the failing numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
