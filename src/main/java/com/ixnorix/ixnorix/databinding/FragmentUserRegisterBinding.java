/*
 * Gives typed access to the views of the user-registration layout. The inflate overloads build the
 * view tree and pass its root to bind. bind checks 17 required descendants by id and throws an
 * exception naming the first one it cannot find. The root must be a NestedScrollView, and that
 * same view is stored both as the private root and as userRegisterScrollView.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

/**
 * Every field is set once by the private constructor and refers to a view of one inflated tree.
 */
public final class FragmentUserRegisterBinding implements ViewBinding {
  /**
   * It is the same object as userRegisterScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout boxGender;

  @NonNull
  public final LinearLayout boxGenders;

  @NonNull
  public final LinearLayout boxSignBirthDate;

  @NonNull
  public final AppCompatButton buttonUserSubmit;

  @NonNull
  public final ImageView buttonUserUploadPhoto;

  @NonNull
  public final EditText etUserBirthDate;

  @NonNull
  public final EditText etUserBirthTime;

  @NonNull
  public final EditText etUserDisplayName;

  @NonNull
  public final ImageView ivChinese;

  @NonNull
  public final ImageView ivChoice;

  @NonNull
  public final ImageView ivDay;

  @NonNull
  public final ImageView ivUserPhoto;

  @NonNull
  public final ImageView ivZodiac;

  @NonNull
  public final TextView tvChinese;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvTerm;

  @NonNull
  public final TextView tvZodiac;

  @NonNull
  public final NestedScrollView userRegisterScrollView;

  /**
   * Only bind calls this constructor, after every lookup has returned non-null, so no field is
   * left null.
   */
  private FragmentUserRegisterBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout boxGender, @NonNull LinearLayout boxGenders,
      @NonNull LinearLayout boxSignBirthDate, @NonNull AppCompatButton buttonUserSubmit,
      @NonNull ImageView buttonUserUploadPhoto, @NonNull EditText etUserBirthDate,
      @NonNull EditText etUserBirthTime, @NonNull EditText etUserDisplayName,
      @NonNull ImageView ivChinese, @NonNull ImageView ivChoice, @NonNull ImageView ivDay,
      @NonNull ImageView ivUserPhoto, @NonNull ImageView ivZodiac, @NonNull TextView tvChinese,
      @NonNull TextView tvDay, @NonNull TextView tvTerm, @NonNull TextView tvZodiac,
      @NonNull NestedScrollView userRegisterScrollView) {
    this.rootView = rootView;
    this.boxGender = boxGender;
    this.boxGenders = boxGenders;
    this.boxSignBirthDate = boxSignBirthDate;
    this.buttonUserSubmit = buttonUserSubmit;
    this.buttonUserUploadPhoto = buttonUserUploadPhoto;
    this.etUserBirthDate = etUserBirthDate;
    this.etUserBirthTime = etUserBirthTime;
    this.etUserDisplayName = etUserDisplayName;
    this.ivChinese = ivChinese;
    this.ivChoice = ivChoice;
    this.ivDay = ivDay;
    this.ivUserPhoto = ivUserPhoto;
    this.ivZodiac = ivZodiac;
    this.tvChinese = tvChinese;
    this.tvDay = tvDay;
    this.tvTerm = tvTerm;
    this.tvZodiac = tvZodiac;
    this.userRegisterScrollView = userRegisterScrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes get no layout params until a container
    // adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the inflater returns the layout root rather than the parent.
    // Attaching happens on the next lines, and passing true there with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_user_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's NestedScrollView root, or the casts at the end throw
   * ClassCastException.
   */
  @NonNull
  public static FragmentUserRegisterBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // Lookups run in this fixed order and stop at the first missing view. If etUserBirthTime is
    // absent, for example, id ends as R.id.etUserBirthTime and the later image and text lookups
    // never run.
    missingId: {
      id = R.id.boxGender;
      // findChildViewById searches only the root's descendants, and the first child subtree
      // holding the id wins.
      LinearLayout boxGender = ViewBindings.findChildViewById(rootView, id);
      if (boxGender == null) {
        break missingId;
      }

      id = R.id.boxGenders;
      LinearLayout boxGenders = ViewBindings.findChildViewById(rootView, id);
      if (boxGenders == null) {
        break missingId;
      }

      id = R.id.boxSignBirthDate;
      LinearLayout boxSignBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (boxSignBirthDate == null) {
        break missingId;
      }

      id = R.id.buttonUserSubmit;
      AppCompatButton buttonUserSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonUserSubmit == null) {
        break missingId;
      }

      id = R.id.buttonUserUploadPhoto;
      ImageView buttonUserUploadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonUserUploadPhoto == null) {
        break missingId;
      }

      id = R.id.etUserBirthDate;
      EditText etUserBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (etUserBirthDate == null) {
        break missingId;
      }

      id = R.id.etUserBirthTime;
      EditText etUserBirthTime = ViewBindings.findChildViewById(rootView, id);
      if (etUserBirthTime == null) {
        break missingId;
      }

      id = R.id.etUserDisplayName;
      EditText etUserDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (etUserDisplayName == null) {
        break missingId;
      }

      id = R.id.ivChinese;
      ImageView ivChinese = ViewBindings.findChildViewById(rootView, id);
      if (ivChinese == null) {
        break missingId;
      }

      id = R.id.ivChoice;
      ImageView ivChoice = ViewBindings.findChildViewById(rootView, id);
      if (ivChoice == null) {
        break missingId;
      }

      id = R.id.ivDay;
      ImageView ivDay = ViewBindings.findChildViewById(rootView, id);
      if (ivDay == null) {
        break missingId;
      }

      id = R.id.ivUserPhoto;
      ImageView ivUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivUserPhoto == null) {
        break missingId;
      }

      id = R.id.ivZodiac;
      ImageView ivZodiac = ViewBindings.findChildViewById(rootView, id);
      if (ivZodiac == null) {
        break missingId;
      }

      id = R.id.tvChinese;
      TextView tvChinese = ViewBindings.findChildViewById(rootView, id);
      if (tvChinese == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvTerm;
      TextView tvTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvTerm == null) {
        break missingId;
      }

      id = R.id.tvZodiac;
      TextView tvZodiac = ViewBindings.findChildViewById(rootView, id);
      if (tvZodiac == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, so it is cast instead. Unlike the profile
      // binding, this cast runs only after all child lookups have succeeded.
      NestedScrollView userRegisterScrollView = (NestedScrollView) rootView;

      return new FragmentUserRegisterBinding((NestedScrollView) rootView, boxGender, boxGenders,
          boxSignBirthDate, buttonUserSubmit, buttonUserUploadPhoto, etUserBirthDate,
          etUserBirthTime, etUserDisplayName, ivChinese, ivChoice, ivDay, ivUserPhoto, ivZodiac,
          tvChinese, tvDay, tvTerm, tvZodiac, userRegisterScrollView);
    }
    // This line is reached only by a break, and getResourceName turns the id into its
    // "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
