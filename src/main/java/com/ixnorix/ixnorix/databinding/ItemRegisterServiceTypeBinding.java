/*
 * Binds the item_register_service_type layout, a LinearLayout root holding seventeen named child
 * views. These are five LinearLayout boxes, a ConstraintLayout around the call-duration spinner,
 * two CheckBoxes, a FlexboxLayout, two ImageViews, a Spinner and five TextViews. inflate creates
 * the tree and passes it to bind, which resolves each child by ID one after another and builds the
 * binding only if none is missing. The constructor only stores the found views, so every public
 * field is non-null after a successful bind. On the first failed lookup the method stops and
 * throws with that view's resource name.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Each instance stays tied to the views of one tree, since every field is final and is set only in
 * the constructor.
 */
public final class ItemRegisterServiceTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout boxCallExtension;

  @NonNull
  public final LinearLayout boxCallExtensionText;

  @NonNull
  public final LinearLayout boxLimitCallDuration;

  @NonNull
  public final LinearLayout boxService;

  @NonNull
  public final LinearLayout boxSpecialOccasionServicesOption;

  @NonNull
  public final ConstraintLayout boxSpinCallDuration;

  /**
   * cbEnableCallExtension and cbEnableLimitCallDuration are separate CheckBoxes found by their own
   * IDs, so swapping the IDs in the layout would swap these fields without any error.
   */
  @NonNull
  public final CheckBox cbEnableCallExtension;

  @NonNull
  public final CheckBox cbEnableLimitCallDuration;

  /**
   * FlexboxLayout comes from the Google flexbox library, so that dependency must be on the
   * classpath for this class to load.
   */
  @NonNull
  public final FlexboxLayout flexServices;

  @NonNull
  public final ImageView ivChoice;

  @NonNull
  public final ImageView ivSpinDropDown;

  @NonNull
  public final Spinner spinCallDuration;

  @NonNull
  public final TextView tvEnableCallExtensionDesc;

  @NonNull
  public final TextView tvEnableCallExtensionTitle;

  @NonNull
  public final TextView tvSelectCallDurationHint;

  @NonNull
  public final TextView tvServiceDescription;

  @NonNull
  public final TextView tvServiceTitle;

  /**
   * Private so that instances come only from bind, which has already checked that each argument
   * was found.
   */
  private ItemRegisterServiceTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout boxCallExtension, @NonNull LinearLayout boxCallExtensionText,
      @NonNull LinearLayout boxLimitCallDuration, @NonNull LinearLayout boxService,
      @NonNull LinearLayout boxSpecialOccasionServicesOption,
      @NonNull ConstraintLayout boxSpinCallDuration, @NonNull CheckBox cbEnableCallExtension,
      @NonNull CheckBox cbEnableLimitCallDuration, @NonNull FlexboxLayout flexServices,
      @NonNull ImageView ivChoice, @NonNull ImageView ivSpinDropDown,
      @NonNull Spinner spinCallDuration, @NonNull TextView tvEnableCallExtensionDesc,
      @NonNull TextView tvEnableCallExtensionTitle, @NonNull TextView tvSelectCallDurationHint,
      @NonNull TextView tvServiceDescription, @NonNull TextView tvServiceTitle) {
    this.rootView = rootView;
    this.boxCallExtension = boxCallExtension;
    this.boxCallExtensionText = boxCallExtensionText;
    this.boxLimitCallDuration = boxLimitCallDuration;
    this.boxService = boxService;
    this.boxSpecialOccasionServicesOption = boxSpecialOccasionServicesOption;
    this.boxSpinCallDuration = boxSpinCallDuration;
    this.cbEnableCallExtension = cbEnableCallExtension;
    this.cbEnableLimitCallDuration = cbEnableLimitCallDuration;
    this.flexServices = flexServices;
    this.ivChoice = ivChoice;
    this.ivSpinDropDown = ivSpinDropDown;
    this.spinCallDuration = spinCallDuration;
    this.tvEnableCallExtensionDesc = tvEnableCallExtensionDesc;
    this.tvEnableCallExtensionTitle = tvEnableCallExtensionTitle;
    this.tvSelectCallDurationHint = tvSelectCallDurationHint;
    this.tvServiceDescription = tvServiceDescription;
    this.tvServiceTitle = tvServiceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received, the top of the tree that every field lives
    // under.
    return rootView;
  }

  @NonNull
  public static ItemRegisterServiceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has no ViewGroup to build LayoutParams from, so the root's
    // layout_ attributes are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRegisterServiceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params that match parent.
    // Attaching then happens only through addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_register_service_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRegisterServiceTypeBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it is the ID of the first missing
    // view.
    int id;
    missingId: {
      // Lookups run in field order: for example, if both boxService and flexServices are absent,
      // only boxService is reported, because the block exits at its check.
      id = R.id.boxCallExtension;
      LinearLayout boxCallExtension = ViewBindings.findChildViewById(rootView, id);
      if (boxCallExtension == null) {
        break missingId;
      }

      id = R.id.boxCallExtensionText;
      LinearLayout boxCallExtensionText = ViewBindings.findChildViewById(rootView, id);
      if (boxCallExtensionText == null) {
        break missingId;
      }

      id = R.id.boxLimitCallDuration;
      LinearLayout boxLimitCallDuration = ViewBindings.findChildViewById(rootView, id);
      if (boxLimitCallDuration == null) {
        break missingId;
      }

      id = R.id.boxService;
      LinearLayout boxService = ViewBindings.findChildViewById(rootView, id);
      if (boxService == null) {
        break missingId;
      }

      id = R.id.boxSpecialOccasionServicesOption;
      LinearLayout boxSpecialOccasionServicesOption = ViewBindings.findChildViewById(rootView, id);
      if (boxSpecialOccasionServicesOption == null) {
        break missingId;
      }

      id = R.id.boxSpinCallDuration;
      // The typed assignment checks the view it finds, so a view with this ID but another class
      // throws ClassCastException rather than breaking out.
      ConstraintLayout boxSpinCallDuration = ViewBindings.findChildViewById(rootView, id);
      if (boxSpinCallDuration == null) {
        break missingId;
      }

      id = R.id.cbEnableCallExtension;
      CheckBox cbEnableCallExtension = ViewBindings.findChildViewById(rootView, id);
      if (cbEnableCallExtension == null) {
        break missingId;
      }

      id = R.id.cbEnableLimitCallDuration;
      CheckBox cbEnableLimitCallDuration = ViewBindings.findChildViewById(rootView, id);
      if (cbEnableLimitCallDuration == null) {
        break missingId;
      }

      id = R.id.flexServices;
      FlexboxLayout flexServices = ViewBindings.findChildViewById(rootView, id);
      if (flexServices == null) {
        break missingId;
      }

      id = R.id.ivChoice;
      ImageView ivChoice = ViewBindings.findChildViewById(rootView, id);
      if (ivChoice == null) {
        break missingId;
      }

      id = R.id.ivSpinDropDown;
      ImageView ivSpinDropDown = ViewBindings.findChildViewById(rootView, id);
      if (ivSpinDropDown == null) {
        break missingId;
      }

      id = R.id.spinCallDuration;
      Spinner spinCallDuration = ViewBindings.findChildViewById(rootView, id);
      if (spinCallDuration == null) {
        break missingId;
      }

      id = R.id.tvEnableCallExtensionDesc;
      TextView tvEnableCallExtensionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableCallExtensionDesc == null) {
        break missingId;
      }

      id = R.id.tvEnableCallExtensionTitle;
      TextView tvEnableCallExtensionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableCallExtensionTitle == null) {
        break missingId;
      }

      id = R.id.tvSelectCallDurationHint;
      TextView tvSelectCallDurationHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCallDurationHint == null) {
        break missingId;
      }

      id = R.id.tvServiceDescription;
      TextView tvServiceDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceDescription == null) {
        break missingId;
      }

      id = R.id.tvServiceTitle;
      TextView tvServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTitle == null) {
        break missingId;
      }

      // Reached only after all seventeen checks pass, and the root cast throws ClassCastException
      // if the layout's root is not a LinearLayout.
      return new ItemRegisterServiceTypeBinding((LinearLayout) rootView, boxCallExtension,
          boxCallExtensionText, boxLimitCallDuration, boxService, boxSpecialOccasionServicesOption,
          boxSpinCallDuration, cbEnableCallExtension, cbEnableLimitCallDuration, flexServices,
          ivChoice, ivSpinDropDown, spinCallDuration, tvEnableCallExtensionDesc,
          tvEnableCallExtensionTitle, tvSelectCallDurationHint, tvServiceDescription,
          tvServiceTitle);
    }
    // Resolves the numeric ID to its full resource name, of the form package:id/name, so the
    // exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
