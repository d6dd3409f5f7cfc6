/*
 * Gives a fragment typed, non-null references to every view of the personal-details registration
 * layout, so it can reach the name, email, phone and photo views without searching the view tree
 * each time. Either inflate overload creates the layout and then hands its root to bind, and a
 * caller that already holds the inflated view can call bind directly. bind looks up each required
 * child by id in a fixed order. It returns a binding only if all of them were found, and otherwise
 * throws with the name of the first missing id.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;
import com.hbb20.CountryCodePicker;

public final class FragmentSeerRegisterPersonalBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout and the value getRoot returns; bind stores the same
   * object in seerRegisterPersonalScroll.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout boxIconAddPhoto;

  @NonNull
  public final RelativeLayout boxPhoto;

  @NonNull
  public final AppCompatButton buttonNext;

  /**
   * Country picker widget from the hbb20 library. The layout must declare this exact class under
   * this id, or the typed lookup in bind throws a ClassCastException.
   */
  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final EditText etSeerDisplayName;

  @NonNull
  public final EditText etSeerEmail;

  @NonNull
  public final EditText etSeerLineId;

  @NonNull
  public final EditText etSeerName;

  @NonNull
  public final EditText etSeerPhoneNumber;

  @NonNull
  public final ImageView icAddGrey;

  @NonNull
  public final ImageView ivRegisterPhoto;

  @NonNull
  public final ConstraintLayout phoneNumberLayout;

  /**
   * Not found by id: bind fills it by casting the root, so it refers to the same view as rootView.
   */
  @NonNull
  public final NestedScrollView seerRegisterPersonalScroll;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentSeerRegisterPersonalBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout boxIconAddPhoto, @NonNull RelativeLayout boxPhoto,
      @NonNull AppCompatButton buttonNext, @NonNull CountryCodePicker countryCodePicker,
      @NonNull EditText etSeerDisplayName, @NonNull EditText etSeerEmail,
      @NonNull EditText etSeerLineId, @NonNull EditText etSeerName,
      @NonNull EditText etSeerPhoneNumber, @NonNull ImageView icAddGrey,
      @NonNull ImageView ivRegisterPhoto, @NonNull ConstraintLayout phoneNumberLayout,
      @NonNull NestedScrollView seerRegisterPersonalScroll) {
    this.rootView = rootView;
    this.boxIconAddPhoto = boxIconAddPhoto;
    this.boxPhoto = boxPhoto;
    this.buttonNext = buttonNext;
    this.countryCodePicker = countryCodePicker;
    this.etSeerDisplayName = etSeerDisplayName;
    this.etSeerEmail = etSeerEmail;
    this.etSeerLineId = etSeerLineId;
    this.etSeerName = etSeerName;
    this.etSeerPhoneNumber = etSeerPhoneNumber;
    this.icAddGrey = icAddGrey;
    this.ivRegisterPhoto = ivRegisterPhoto;
    this.phoneNumberLayout = phoneNumberLayout;
    this.seerRegisterPersonalScroll = seerRegisterPersonalScroll;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeerRegisterPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater with attach set to false, so the root's layout parameters are
   * built for that container. It then adds the root itself only when attachToParent is true, and
   * in that case parent must not be null because addView is called on it.
   */
  @NonNull
  public static FragmentSeerRegisterPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_seer_register_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child of rootView in alphabetical order of field name. The first id
   * that yields no view ends the search, so only that one is reported even if several are absent.
   */
  @NonNull
  public static FragmentSeerRegisterPersonalBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup just failed.
    int id;
    missingId: {
      id = R.id.boxIconAddPhoto;
      LinearLayout boxIconAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (boxIconAddPhoto == null) {
        break missingId;
      }

      id = R.id.boxPhoto;
      RelativeLayout boxPhoto = ViewBindings.findChildViewById(rootView, id);
      if (boxPhoto == null) {
        break missingId;
      }

      id = R.id.buttonNext;
      AppCompatButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.countryCodePicker;
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.etSeerDisplayName;
      EditText etSeerDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (etSeerDisplayName == null) {
        break missingId;
      }

      id = R.id.etSeerEmail;
      EditText etSeerEmail = ViewBindings.findChildViewById(rootView, id);
      if (etSeerEmail == null) {
        break missingId;
      }

      id = R.id.etSeerLineId;
      EditText etSeerLineId = ViewBindings.findChildViewById(rootView, id);
      if (etSeerLineId == null) {
        break missingId;
      }

      id = R.id.etSeerName;
      EditText etSeerName = ViewBindings.findChildViewById(rootView, id);
      if (etSeerName == null) {
        break missingId;
      }

      id = R.id.etSeerPhoneNumber;
      EditText etSeerPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etSeerPhoneNumber == null) {
        break missingId;
      }

      id = R.id.icAddGrey;
      ImageView icAddGrey = ViewBindings.findChildViewById(rootView, id);
      if (icAddGrey == null) {
        break missingId;
      }

      id = R.id.ivRegisterPhoto;
      ImageView ivRegisterPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivRegisterPhoto == null) {
        break missingId;
      }

      id = R.id.phoneNumberLayout;
      ConstraintLayout phoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      // The root itself is the scroll view, so it is cast rather than looked up. A layout whose
      // root is another type throws ClassCastException here.
      NestedScrollView seerRegisterPersonalScroll = (NestedScrollView) rootView;

      return new FragmentSeerRegisterPersonalBinding((NestedScrollView) rootView, boxIconAddPhoto,
          boxPhoto, buttonNext, countryCodePicker, etSeerDisplayName, etSeerEmail, etSeerLineId,
          etSeerName, etSeerPhoneNumber, icAddGrey, ivRegisterPhoto, phoneNumberLayout,
          seerRegisterPersonalScroll);
    }
    // Reached only through a break. getResourceName turns the failed id into its full resource
    // name, so if boxPhoto were absent the message would end with the package name followed by
    // :id/boxPhoto.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
