/*
 * Binds the item_register_special_occasion_service_type layout, a LinearLayout root with six child
 * views. These are a service box, a FlexboxLayout, a choice image and its text, a ConstraintLayout
 * title container and a title TextView. inflate builds the tree and passes it to bind, which looks
 * up each child by ID in sequence and constructs the binding only when all six exist. The first
 * missing child ends the search and is named in a NullPointerException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * R.id.boxService, R.id.flexServices and R.id.tvServiceTitle are the same constants that
 * ItemRegisterServiceTypeBinding uses, but this class resolves them only within its own tree.
 */
public final class ItemRegisterSpecialOccasionServiceTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout boxService;

  @NonNull
  public final FlexboxLayout flexServices;

  @NonNull
  public final ImageView ivRegisterSpecialOccasionServiceChoice;

  @NonNull
  public final ConstraintLayout occasionServiceTitleContainer;

  @NonNull
  public final TextView tvRegisterSpecialOccasionServiceChoiceText;

  @NonNull
  public final TextView tvServiceTitle;

  /**
   * Private, and bind is its only caller, so every argument has already been checked to be
   * non-null.
   */
  private ItemRegisterSpecialOccasionServiceTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout boxService, @NonNull FlexboxLayout flexServices,
      @NonNull ImageView ivRegisterSpecialOccasionServiceChoice,
      @NonNull ConstraintLayout occasionServiceTitleContainer,
      @NonNull TextView tvRegisterSpecialOccasionServiceChoiceText,
      @NonNull TextView tvServiceTitle) {
    this.rootView = rootView;
    this.boxService = boxService;
    this.flexServices = flexServices;
    this.ivRegisterSpecialOccasionServiceChoice = ivRegisterSpecialOccasionServiceChoice;
    this.occasionServiceTitleContainer = occasionServiceTitleContainer;
    this.tvRegisterSpecialOccasionServiceChoiceText = tvRegisterSpecialOccasionServiceChoiceText;
    this.tvServiceTitle = tvServiceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRegisterSpecialOccasionServiceTypeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRegisterSpecialOccasionServiceTypeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but addView does the attaching, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_register_special_occasion_service_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRegisterSpecialOccasionServiceTypeBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.boxService;
      LinearLayout boxService = ViewBindings.findChildViewById(rootView, id);
      if (boxService == null) {
        break missingId;
      }

      id = R.id.flexServices;
      FlexboxLayout flexServices = ViewBindings.findChildViewById(rootView, id);
      if (flexServices == null) {
        break missingId;
      }

      // For example, with boxService and flexServices present but this image absent, the block
      // breaks here and the message names ivRegisterSpecialOccasionServiceChoice.
      id = R.id.ivRegisterSpecialOccasionServiceChoice;
      ImageView ivRegisterSpecialOccasionServiceChoice = ViewBindings.findChildViewById(rootView, id);
      if (ivRegisterSpecialOccasionServiceChoice == null) {
        break missingId;
      }

      id = R.id.occasionServiceTitleContainer;
      ConstraintLayout occasionServiceTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (occasionServiceTitleContainer == null) {
        break missingId;
      }

      id = R.id.tvRegisterSpecialOccasionServiceChoiceText;
      TextView tvRegisterSpecialOccasionServiceChoiceText = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterSpecialOccasionServiceChoiceText == null) {
        break missingId;
      }

      id = R.id.tvServiceTitle;
      TextView tvServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed, and casting the root throws ClassCastException
      // if it is not a LinearLayout.
      return new ItemRegisterSpecialOccasionServiceTypeBinding((LinearLayout) rootView, boxService,
          flexServices, ivRegisterSpecialOccasionServiceChoice, occasionServiceTitleContainer,
          tvRegisterSpecialOccasionServiceChoiceText, tvServiceTitle);
    }
    // getResourceName expands the numeric ID into its package:id/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
