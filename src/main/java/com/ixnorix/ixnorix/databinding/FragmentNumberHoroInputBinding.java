/*
 * Holds typed references to the views of the number input layout, whose root is a
 * ConstraintLayout: a set of Buttons, several TextViews and AppCompatTextViews, an ImageButton,
 * image views and a LinearLayout. The inflate overloads inflate the layout resource and pass its
 * root to bind, and bind may also be given a root that already exists. bind resolves each id below
 * the root in order and builds the binding only when all of them are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

/**
 * Instances come only from bind, so each field is non-null for the binding's whole life. Unlike
 * the new-question binding, no field here refers to the root.
 */
public final class FragmentNumberHoroInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDel;

  @NonNull
  public final Button btnNum0;

  @NonNull
  public final Button btnNum1;

  @NonNull
  public final Button btnNum2;

  @NonNull
  public final Button btnNum3;

  @NonNull
  public final Button btnNum4;

  @NonNull
  public final Button btnNum5;

  @NonNull
  public final Button btnNum6;

  @NonNull
  public final Button btnNum7;

  @NonNull
  public final Button btnNum8;

  @NonNull
  public final Button btnNum9;

  /**
   * The declared type is ImageView, not Button, so code that treats this field as a Button will
   * not compile.
   */
  @NonNull
  public final ImageView btnPredict;

  @NonNull
  public final ImageButton iBtnBack;

  @NonNull
  public final ImageView ivNumberPredictionIcon;

  @NonNull
  public final LinearLayout llBirthDateTime;

  @NonNull
  public final TextView tvBirthDate;

  @NonNull
  public final TextView tvBirthTime;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvPrediction;

  @NonNull
  public final AppCompatTextView tvTitle1;

  @NonNull
  public final AppCompatTextView tvTitle2;

  @NonNull
  public final AppCompatTextView tvTitleDesc;

  /**
   * Stores the references without checking them; bind has already guaranteed that each is
   * non-null.
   */
  private FragmentNumberHoroInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDel, @NonNull Button btnNum0, @NonNull Button btnNum1,
      @NonNull Button btnNum2, @NonNull Button btnNum3, @NonNull Button btnNum4,
      @NonNull Button btnNum5, @NonNull Button btnNum6, @NonNull Button btnNum7,
      @NonNull Button btnNum8, @NonNull Button btnNum9, @NonNull ImageView btnPredict,
      @NonNull ImageButton iBtnBack, @NonNull ImageView ivNumberPredictionIcon,
      @NonNull LinearLayout llBirthDateTime, @NonNull TextView tvBirthDate,
      @NonNull TextView tvBirthTime, @NonNull TextView tvPhoneNumber, @NonNull TextView tvPrediction,
      @NonNull AppCompatTextView tvTitle1, @NonNull AppCompatTextView tvTitle2,
      @NonNull AppCompatTextView tvTitleDesc) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.btnNum0 = btnNum0;
    this.btnNum1 = btnNum1;
    this.btnNum2 = btnNum2;
    this.btnNum3 = btnNum3;
    this.btnNum4 = btnNum4;
    this.btnNum5 = btnNum5;
    this.btnNum6 = btnNum6;
    this.btnNum7 = btnNum7;
    this.btnNum8 = btnNum8;
    this.btnNum9 = btnNum9;
    this.btnPredict = btnPredict;
    this.iBtnBack = iBtnBack;
    this.ivNumberPredictionIcon = ivNumberPredictionIcon;
    this.llBirthDateTime = llBirthDateTime;
    this.tvBirthDate = tvBirthDate;
    this.tvBirthTime = tvBirthTime;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvPrediction = tvPrediction;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitleDesc = tvTitleDesc;
  }

  /**
   * The narrower ConstraintLayout return type spares callers a cast when they need layout-specific
   * calls on the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNumberHoroInputBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root element's layout_ attributes yield no layout parameters, and
    // the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNumberHoroInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build layout parameters; attachToParent true requires a
    // non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_number_horo_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNumberHoroInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Leaving the block without returning happens only through break on a null lookup, which makes
    // the code after the block purely the failure path.
    missingId: {
      // The order of these lookups fixes which id is reported when several are absent.
      id = R.id.btnDel;
      Button btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btnNum0;
      Button btnNum0 = ViewBindings.findChildViewById(rootView, id);
      if (btnNum0 == null) {
        break missingId;
      }

      id = R.id.btnNum1;
      Button btnNum1 = ViewBindings.findChildViewById(rootView, id);
      if (btnNum1 == null) {
        break missingId;
      }

      id = R.id.btnNum2;
      Button btnNum2 = ViewBindings.findChildViewById(rootView, id);
      if (btnNum2 == null) {
        break missingId;
      }

      id = R.id.btnNum3;
      Button btnNum3 = ViewBindings.findChildViewById(rootView, id);
      if (btnNum3 == null) {
        break missingId;
      }

      id = R.id.btnNum4;
      Button btnNum4 = ViewBindings.findChildViewById(rootView, id);
      if (btnNum4 == null) {
        break missingId;
      }

      id = R.id.btnNum5;
      Button btnNum5 = ViewBindings.findChildViewById(rootView, id);
      if (btnNum5 == null) {
        break missingId;
      }

      id = R.id.btnNum6;
      Button btnNum6 = ViewBindings.findChildViewById(rootView, id);
      if (btnNum6 == null) {
        break missingId;
      }

      id = R.id.btnNum7;
      Button btnNum7 = ViewBindings.findChildViewById(rootView, id);
      if (btnNum7 == null) {
        break missingId;
      }

      id = R.id.btnNum8;
      Button btnNum8 = ViewBindings.findChildViewById(rootView, id);
      if (btnNum8 == null) {
        break missingId;
      }

      id = R.id.btnNum9;
      Button btnNum9 = ViewBindings.findChildViewById(rootView, id);
      if (btnNum9 == null) {
        break missingId;
      }

      id = R.id.btnPredict;
      ImageView btnPredict = ViewBindings.findChildViewById(rootView, id);
      if (btnPredict == null) {
        break missingId;
      }

      id = R.id.iBtnBack;
      ImageButton iBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (iBtnBack == null) {
        break missingId;
      }

      id = R.id.ivNumberPredictionIcon;
      ImageView ivNumberPredictionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNumberPredictionIcon == null) {
        break missingId;
      }

      id = R.id.llBirthDateTime;
      LinearLayout llBirthDateTime = ViewBindings.findChildViewById(rootView, id);
      if (llBirthDateTime == null) {
        break missingId;
      }

      id = R.id.tvBirthDate;
      TextView tvBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthDate == null) {
        break missingId;
      }

      id = R.id.tvBirthTime;
      TextView tvBirthTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthTime == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvPrediction;
      TextView tvPrediction = ViewBindings.findChildViewById(rootView, id);
      if (tvPrediction == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      AppCompatTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      AppCompatTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tvTitleDesc;
      AppCompatTextView tvTitleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDesc == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found. So a root that is not a
      // ConstraintLayout passes all the lookups and then fails with ClassCastException instead of
      // the missing-view error.
      return new FragmentNumberHoroInputBinding((ConstraintLayout) rootView, btnDel, btnNum0,
          btnNum1, btnNum2, btnNum3, btnNum4, btnNum5, btnNum6, btnNum7, btnNum8, btnNum9,
          btnPredict, iBtnBack, ivNumberPredictionIcon, llBirthDateTime, tvBirthDate, tvBirthTime,
          tvPhoneNumber, tvPrediction, tvTitle1, tvTitle2, tvTitleDesc);
    }
    // Example: if tvBirthTime is absent, the lookups from btnDel through tvBirthDate succeed, the
    // next one breaks out with id set to R.id.tvBirthTime, and getResourceName yields a name
    // ending in id/tvBirthTime for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException with the resource name appended, so the failure names the
    // view rather than pointing at a null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
