/*
 * Holds direct references to the views that the fragment_seer_edit_profile layout must contain, so
 * callers reach them as fields instead of through repeated findViewById calls. A caller either
 * inflates the layout through one of the two inflate methods, which both end in bind, or passes an
 * already inflated tree straight to bind. bind looks up each child id in a fixed order and casts
 * the root to NestedScrollView. Only when every view is present does it call the private
 * constructor, which stores the references in final fields. If any id is absent, bind throws
 * instead of returning a partly filled object, so every public field of an instance is non-null.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * The constructor is private, so inflate and bind are the only ways to get an instance, and both
 * pass through the null checks in bind before any field is set.
 */
public final class FragmentSeerEditProfileBinding implements ViewBinding {
  /**
   * Top of the bound tree, kept private and handed out through getRoot. It is the same object as
   * seerEditScrollView, because bind fills both from the one root it was given.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout boxAddOnlineSchedule;

  @NonNull
  public final LinearLayout boxEditAvatar;

  /**
   * The field name follows the id R.id.boxFlexSkilss used in bind, spelling included.
   */
  @NonNull
  public final FrameLayout boxFlexSkilss;

  @NonNull
  public final LinearLayout boxOnlineSchedule1;

  @NonNull
  public final LinearLayout boxOnlineSchedule2;

  @NonNull
  public final RelativeLayout boxPhoto;

  @NonNull
  public final LinearLayout boxQuestionRule;

  @NonNull
  public final LinearLayout boxServices;

  @NonNull
  public final AppCompatButton btnLogOut;

  @NonNull
  public final AppCompatButton buttonSubmit;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final EditText etEditIntroduce;

  @NonNull
  public final EditText etEditQuestionRule;

  @NonNull
  public final EditText etSeerDisplayName;

  @NonNull
  public final EditText etSeerEditProfileSpecialOccasionQuestionRule;

  @NonNull
  public final EditText etSeerEmail;

  @NonNull
  public final EditText etSeerPhoneNumber;

  @NonNull
  public final FlexboxLayout flexOnlineDays1;

  @NonNull
  public final FlexboxLayout flexOnlineDays2;

  @NonNull
  public final FlexboxLayout flexSkills;

  @NonNull
  public final LinearLayout infobox;

  @NonNull
  public final ImageView ivEditAvatar;

  @NonNull
  public final ImageView ivSeerPhoto;

  @NonNull
  public final LinearLayout layoutTip;

  @NonNull
  public final LinearLayout llSeerEditProfileSpecialOccasionQuestionRule;

  /**
   * Filled from a snake_case id in bind, unlike the camelCase ids of its neighbours, so an error
   * about this view names a different form than the field.
   */
  @NonNull
  public final LinearLayout llSeerEditProfileSpecialOccasionServices;

  @NonNull
  public final ImageView onlineCloseButton1;

  @NonNull
  public final ImageView onlineCloseButton2;

  @NonNull
  public final ImageView seerEditPhotoButton;

  /**
   * Not found by id like the other fields. bind assigns the root itself here, so this field and
   * getRoot() return one object.
   */
  @NonNull
  public final NestedScrollView seerEditScrollView;

  @NonNull
  public final SwitchCompat switchAcceptTip;

  @NonNull
  public final SwitchCompat switchMessageAppointment;

  @NonNull
  public final TextView tvAcceptTipDesc;

  @NonNull
  public final TextView tvAcceptTipTitle;

  @NonNull
  public final TextView tvAddOnlineSchedule;

  @NonNull
  public final TextView tvEditIntroduceTitle;

  @NonNull
  public final TextView tvEditMainSkillTitle;

  @NonNull
  public final TextView tvEditQuestionRuleTitle;

  @NonNull
  public final TextView tvEditServiceTitle;

  @NonNull
  public final TextView tvEditSkillTitle;

  @NonNull
  public final TextView tvEndTime1;

  @NonNull
  public final TextView tvEndTime2;

  @NonNull
  public final TextView tvOnlineScheduleTitle;

  @NonNull
  public final TextView tvSeerEditProfileSpecialOccasionQuestionRuleTitle;

  @NonNull
  public final TextView tvStartTime1;

  @NonNull
  public final TextView tvStartTime2;

  /**
   * Declared as plain View, so bind accepts a widget of any class carrying this id.
   */
  @NonNull
  public final View vSwitchAcceptTipMask;

  private FragmentSeerEditProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout boxAddOnlineSchedule, @NonNull LinearLayout boxEditAvatar,
      @NonNull FrameLayout boxFlexSkilss, @NonNull LinearLayout boxOnlineSchedule1,
      @NonNull LinearLayout boxOnlineSchedule2, @NonNull RelativeLayout boxPhoto,
      @NonNull LinearLayout boxQuestionRule, @NonNull LinearLayout boxServices,
      @NonNull AppCompatButton btnLogOut, @NonNull AppCompatButton buttonSubmit,
      @NonNull LinearLayout contentContainer, @NonNull EditText etEditIntroduce,
      @NonNull EditText etEditQuestionRule, @NonNull EditText etSeerDisplayName,
      @NonNull EditText etSeerEditProfileSpecialOccasionQuestionRule, @NonNull EditText etSeerEmail,
      @NonNull EditText etSeerPhoneNumber, @NonNull FlexboxLayout flexOnlineDays1,
      @NonNull FlexboxLayout flexOnlineDays2, @NonNull FlexboxLayout flexSkills,
      @NonNull LinearLayout infobox, @NonNull ImageView ivEditAvatar, @NonNull ImageView ivSeerPhoto,
      @NonNull LinearLayout layoutTip,
      @NonNull LinearLayout llSeerEditProfileSpecialOccasionQuestionRule,
      @NonNull LinearLayout llSeerEditProfileSpecialOccasionServices,
      @NonNull ImageView onlineCloseButton1, @NonNull ImageView onlineCloseButton2,
      @NonNull ImageView seerEditPhotoButton, @NonNull NestedScrollView seerEditScrollView,
      @NonNull SwitchCompat switchAcceptTip, @NonNull SwitchCompat switchMessageAppointment,
      @NonNull TextView tvAcceptTipDesc, @NonNull TextView tvAcceptTipTitle,
      @NonNull TextView tvAddOnlineSchedule, @NonNull TextView tvEditIntroduceTitle,
      @NonNull TextView tvEditMainSkillTitle, @NonNull TextView tvEditQuestionRuleTitle,
      @NonNull TextView tvEditServiceTitle, @NonNull TextView tvEditSkillTitle,
      @NonNull TextView tvEndTime1, @NonNull TextView tvEndTime2,
      @NonNull TextView tvOnlineScheduleTitle,
      @NonNull TextView tvSeerEditProfileSpecialOccasionQuestionRuleTitle,
      @NonNull TextView tvStartTime1, @NonNull TextView tvStartTime2,
      @NonNull View vSwitchAcceptTipMask) {
    // Plain assignments with no checks. The fields point into the tree passed to bind, so changes
    // made through a field act on that same tree.
    this.rootView = rootView;
    this.boxAddOnlineSchedule = boxAddOnlineSchedule;
    this.boxEditAvatar = boxEditAvatar;
    this.boxFlexSkilss = boxFlexSkilss;
    this.boxOnlineSchedule1 = boxOnlineSchedule1;
    this.boxOnlineSchedule2 = boxOnlineSchedule2;
    this.boxPhoto = boxPhoto;
    this.boxQuestionRule = boxQuestionRule;
    this.boxServices = boxServices;
    this.btnLogOut = btnLogOut;
    this.buttonSubmit = buttonSubmit;
    this.contentContainer = contentContainer;
    this.etEditIntroduce = etEditIntroduce;
    this.etEditQuestionRule = etEditQuestionRule;
    this.etSeerDisplayName = etSeerDisplayName;
    this.etSeerEditProfileSpecialOccasionQuestionRule = etSeerEditProfileSpecialOccasionQuestionRule;
    this.etSeerEmail = etSeerEmail;
    this.etSeerPhoneNumber = etSeerPhoneNumber;
    this.flexOnlineDays1 = flexOnlineDays1;
    this.flexOnlineDays2 = flexOnlineDays2;
    this.flexSkills = flexSkills;
    this.infobox = infobox;
    this.ivEditAvatar = ivEditAvatar;
    this.ivSeerPhoto = ivSeerPhoto;
    this.layoutTip = layoutTip;
    this.llSeerEditProfileSpecialOccasionQuestionRule = llSeerEditProfileSpecialOccasionQuestionRule;
    this.llSeerEditProfileSpecialOccasionServices = llSeerEditProfileSpecialOccasionServices;
    this.onlineCloseButton1 = onlineCloseButton1;
    this.onlineCloseButton2 = onlineCloseButton2;
    this.seerEditPhotoButton = seerEditPhotoButton;
    this.seerEditScrollView = seerEditScrollView;
    this.switchAcceptTip = switchAcceptTip;
    this.switchMessageAppointment = switchMessageAppointment;
    this.tvAcceptTipDesc = tvAcceptTipDesc;
    this.tvAcceptTipTitle = tvAcceptTipTitle;
    this.tvAddOnlineSchedule = tvAddOnlineSchedule;
    this.tvEditIntroduceTitle = tvEditIntroduceTitle;
    this.tvEditMainSkillTitle = tvEditMainSkillTitle;
    this.tvEditQuestionRuleTitle = tvEditQuestionRuleTitle;
    this.tvEditServiceTitle = tvEditServiceTitle;
    this.tvEditSkillTitle = tvEditSkillTitle;
    this.tvEndTime1 = tvEndTime1;
    this.tvEndTime2 = tvEndTime2;
    this.tvOnlineScheduleTitle = tvOnlineScheduleTitle;
    this.tvSeerEditProfileSpecialOccasionQuestionRuleTitle = tvSeerEditProfileSpecialOccasionQuestionRuleTitle;
    this.tvStartTime1 = tvStartTime1;
    this.tvStartTime2 = tvStartTime2;
    this.vSwitchAcceptTipMask = vSwitchAcceptTipMask;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the stored root, typed as NestedScrollView rather than View because bind casts the
    // root to that class before building the instance.
    return rootView;
  }

  @NonNull
  public static FragmentSeerEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root element's layout params from, and
    // the returned tree is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeerEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent. Passing parent still lets the inflater create layout params suited to that parent.
    View root = inflater.inflate(R.layout.fragment_seer_edit_profile, parent, false);
    // Attaching is done by hand after inflating. parent must be non-null whenever attachToParent
    // is true, because addView is called on it directly; with a null parent that call throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same checks apply whether or not the root was attached. A missing child makes bind
    // throw, so neither inflate overload returns a partial binding.
    return bind(root);
  }

  /**
   * Builds a binding from an existing tree whose root must be a NestedScrollView containing every
   * listed id. Lookups run in field order and stop at the first null, so only that id is reported.
   * For example, if both boxPhoto and tvEndTime1 were absent, the exception names boxPhoto, and
   * tvEndTime1 is never searched for.
   */
  @NonNull
  public static FragmentSeerEditProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labelled block gives every failed lookup a single exit. break jumps past the return to
    // the exception code below, which can be reached no other way. The String declared after the
    // block uses the same name, but Java keeps labels and variables in separate namespaces, so
    // they do not clash.
    missingId: {
      id = R.id.boxAddOnlineSchedule;
      // findChildViewById searches the descendants of rootView and returns null when the id is
      // absent. The generic result is cast to the declared type on assignment, so a view of
      // another class under this id fails here with ClassCastException rather than with the
      // missing-view message.
      LinearLayout boxAddOnlineSchedule = ViewBindings.findChildViewById(rootView, id);
      if (boxAddOnlineSchedule == null) {
        break missingId;
      }

      id = R.id.boxEditAvatar;
      LinearLayout boxEditAvatar = ViewBindings.findChildViewById(rootView, id);
      if (boxEditAvatar == null) {
        break missingId;
      }

      id = R.id.boxFlexSkilss;
      FrameLayout boxFlexSkilss = ViewBindings.findChildViewById(rootView, id);
      if (boxFlexSkilss == null) {
        break missingId;
      }

      id = R.id.boxOnlineSchedule1;
      LinearLayout boxOnlineSchedule1 = ViewBindings.findChildViewById(rootView, id);
      if (boxOnlineSchedule1 == null) {
        break missingId;
      }

      id = R.id.boxOnlineSchedule2;
      LinearLayout boxOnlineSchedule2 = ViewBindings.findChildViewById(rootView, id);
      if (boxOnlineSchedule2 == null) {
        break missingId;
      }

      id = R.id.boxPhoto;
      RelativeLayout boxPhoto = ViewBindings.findChildViewById(rootView, id);
      if (boxPhoto == null) {
        break missingId;
      }

      id = R.id.boxQuestionRule;
      LinearLayout boxQuestionRule = ViewBindings.findChildViewById(rootView, id);
      if (boxQuestionRule == null) {
        break missingId;
      }

      id = R.id.boxServices;
      LinearLayout boxServices = ViewBindings.findChildViewById(rootView, id);
      if (boxServices == null) {
        break missingId;
      }

      id = R.id.btnLogOut;
      AppCompatButton btnLogOut = ViewBindings.findChildViewById(rootView, id);
      if (btnLogOut == null) {
        break missingId;
      }

      id = R.id.buttonSubmit;
      AppCompatButton buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.etEditIntroduce;
      EditText etEditIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (etEditIntroduce == null) {
        break missingId;
      }

      id = R.id.etEditQuestionRule;
      EditText etEditQuestionRule = ViewBindings.findChildViewById(rootView, id);
      if (etEditQuestionRule == null) {
        break missingId;
      }

      id = R.id.etSeerDisplayName;
      EditText etSeerDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (etSeerDisplayName == null) {
        break missingId;
      }

      id = R.id.etSeerEditProfileSpecialOccasionQuestionRule;
      EditText etSeerEditProfileSpecialOccasionQuestionRule = ViewBindings.findChildViewById(rootView, id);
      if (etSeerEditProfileSpecialOccasionQuestionRule == null) {
        break missingId;
      }

      id = R.id.etSeerEmail;
      EditText etSeerEmail = ViewBindings.findChildViewById(rootView, id);
      if (etSeerEmail == null) {
        break missingId;
      }

      id = R.id.etSeerPhoneNumber;
      EditText etSeerPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etSeerPhoneNumber == null) {
        break missingId;
      }

      id = R.id.flexOnlineDays1;
      FlexboxLayout flexOnlineDays1 = ViewBindings.findChildViewById(rootView, id);
      if (flexOnlineDays1 == null) {
        break missingId;
      }

      id = R.id.flexOnlineDays2;
      FlexboxLayout flexOnlineDays2 = ViewBindings.findChildViewById(rootView, id);
      if (flexOnlineDays2 == null) {
        break missingId;
      }

      id = R.id.flexSkills;
      FlexboxLayout flexSkills = ViewBindings.findChildViewById(rootView, id);
      if (flexSkills == null) {
        break missingId;
      }

      id = R.id.infobox;
      LinearLayout infobox = ViewBindings.findChildViewById(rootView, id);
      if (infobox == null) {
        break missingId;
      }

      id = R.id.ivEditAvatar;
      ImageView ivEditAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivEditAvatar == null) {
        break missingId;
      }

      id = R.id.ivSeerPhoto;
      ImageView ivSeerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivSeerPhoto == null) {
        break missingId;
      }

      id = R.id.layoutTip;
      LinearLayout layoutTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.llSeerEditProfileSpecialOccasionQuestionRule;
      LinearLayout llSeerEditProfileSpecialOccasionQuestionRule = ViewBindings.findChildViewById(rootView, id);
      if (llSeerEditProfileSpecialOccasionQuestionRule == null) {
        break missingId;
      }

      // The only id in the chain written in snake_case. If this view were absent, the message
      // would end in id/ll_seer_edit_profile_special_occasion_services rather than in the field's
      // camelCase name.
      id = R.id.ll_seer_edit_profile_special_occasion_services;
      LinearLayout llSeerEditProfileSpecialOccasionServices = ViewBindings.findChildViewById(rootView, id);
      if (llSeerEditProfileSpecialOccasionServices == null) {
        break missingId;
      }

      id = R.id.onlineCloseButton1;
      ImageView onlineCloseButton1 = ViewBindings.findChildViewById(rootView, id);
      if (onlineCloseButton1 == null) {
        break missingId;
      }

      id = R.id.onlineCloseButton2;
      ImageView onlineCloseButton2 = ViewBindings.findChildViewById(rootView, id);
      if (onlineCloseButton2 == null) {
        break missingId;
      }

      id = R.id.seerEditPhotoButton;
      ImageView seerEditPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (seerEditPhotoButton == null) {
        break missingId;
      }

      // Not a lookup: the root is cast directly. This runs only after the 29 lookups above have
      // succeeded, and a root of any other class throws ClassCastException here, not the
      // missing-view exception.
      NestedScrollView seerEditScrollView = (NestedScrollView) rootView;

      id = R.id.switchAcceptTip;
      SwitchCompat switchAcceptTip = ViewBindings.findChildViewById(rootView, id);
      if (switchAcceptTip == null) {
        break missingId;
      }

      id = R.id.switchMessageAppointment;
      SwitchCompat switchMessageAppointment = ViewBindings.findChildViewById(rootView, id);
      if (switchMessageAppointment == null) {
        break missingId;
      }

      id = R.id.tvAcceptTipDesc;
      TextView tvAcceptTipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptTipDesc == null) {
        break missingId;
      }

      id = R.id.tvAcceptTipTitle;
      TextView tvAcceptTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptTipTitle == null) {
        break missingId;
      }

      id = R.id.tvAddOnlineSchedule;
      TextView tvAddOnlineSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvAddOnlineSchedule == null) {
        break missingId;
      }

      id = R.id.tvEditIntroduceTitle;
      TextView tvEditIntroduceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEditIntroduceTitle == null) {
        break missingId;
      }

      id = R.id.tvEditMainSkillTitle;
      TextView tvEditMainSkillTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEditMainSkillTitle == null) {
        break missingId;
      }

      id = R.id.tvEditQuestionRuleTitle;
      TextView tvEditQuestionRuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEditQuestionRuleTitle == null) {
        break missingId;
      }

      id = R.id.tvEditServiceTitle;
      TextView tvEditServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEditServiceTitle == null) {
        break missingId;
      }

      id = R.id.tvEditSkillTitle;
      TextView tvEditSkillTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEditSkillTitle == null) {
        break missingId;
      }

      id = R.id.tvEndTime1;
      TextView tvEndTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime1 == null) {
        break missingId;
      }

      id = R.id.tvEndTime2;
      TextView tvEndTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime2 == null) {
        break missingId;
      }

      id = R.id.tvOnlineScheduleTitle;
      TextView tvOnlineScheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineScheduleTitle == null) {
        break missingId;
      }

      id = R.id.tvSeerEditProfileSpecialOccasionQuestionRuleTitle;
      TextView tvSeerEditProfileSpecialOccasionQuestionRuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeerEditProfileSpecialOccasionQuestionRuleTitle == null) {
        break missingId;
      }

      id = R.id.tvStartTime1;
      TextView tvStartTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime1 == null) {
        break missingId;
      }

      id = R.id.tvStartTime2;
      TextView tvStartTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime2 == null) {
        break missingId;
      }

      id = R.id.vSwitchAcceptTipMask;
      // Last check in the chain. Any null found earlier has already left the block, so past this
      // point every local holds a view.
      View vSwitchAcceptTipMask = ViewBindings.findChildViewById(rootView, id);
      if (vSwitchAcceptTipMask == null) {
        break missingId;
      }

      // Reached only when all 46 lookups returned views. The root is cast again for the first
      // argument, so the constructor receives the same object twice, once as rootView and once as
      // seerEditScrollView.
      return new FragmentSeerEditProfileBinding((NestedScrollView) rootView, boxAddOnlineSchedule,
          boxEditAvatar, boxFlexSkilss, boxOnlineSchedule1, boxOnlineSchedule2, boxPhoto,
          boxQuestionRule, boxServices, btnLogOut, buttonSubmit, contentContainer, etEditIntroduce,
          etEditQuestionRule, etSeerDisplayName, etSeerEditProfileSpecialOccasionQuestionRule,
          etSeerEmail, etSeerPhoneNumber, flexOnlineDays1, flexOnlineDays2, flexSkills, infobox,
          ivEditAvatar, ivSeerPhoto, layoutTip, llSeerEditProfileSpecialOccasionQuestionRule,
          llSeerEditProfileSpecialOccasionServices, onlineCloseButton1, onlineCloseButton2,
          seerEditPhotoButton, seerEditScrollView, switchAcceptTip, switchMessageAppointment,
          tvAcceptTipDesc, tvAcceptTipTitle, tvAddOnlineSchedule, tvEditIntroduceTitle,
          tvEditMainSkillTitle, tvEditQuestionRuleTitle, tvEditServiceTitle, tvEditSkillTitle,
          tvEndTime1, tvEndTime2, tvOnlineScheduleTitle,
          tvSeerEditProfileSpecialOccasionQuestionRuleTitle, tvStartTime1, tvStartTime2,
          vSwitchAcceptTipMask);
    }
    // getResourceName gives the full "package:type/entry" form. For a missing boxPhoto the message
    // would read "Missing required view with ID: com.ixnorix.ixnorix:id/boxPhoto".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id ends up here, since the block exits at the first null. A layout
    // missing several views reports them one per run, each after the one before it is restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
