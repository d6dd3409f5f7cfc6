/*
 * Holds typed references to the views of the fragment_seer_register_horo layout so callers can
 * reach them without repeated ID lookups. A caller gets an instance from inflate, which builds the
 * view tree from that layout and hands it to bind, or by calling bind directly on a tree it
 * already has. bind looks up every required ID under the root in a fixed order. It stops and
 * throws at the first ID it cannot find, and otherwise passes all 32 views to the private
 * constructor. The root is a NestedScrollView and is exposed twice, through getRoot and through
 * the seerRegisterHoroScroll field, while every other field points at a descendant.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.google.android.flexbox.FlexboxLayout;

/**
 * @noinspection unused
 */
public final class FragmentSeerRegisterHoroBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind passes the same NestedScrollView both for this field and for
     * seerRegisterHoroScroll, so the two always refer to one object.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final LinearLayout boxAddOnlineSchedule;

    /**
     * Unlike the other box fields this one is a FrameLayout, and bind requests it under the ID
     * boxFlexSkilss, so this exact spelling must match the ID in the layout.
     */
    @NonNull
    public final FrameLayout boxFlexSkilss;

    /**
     * The fields ending in 1 and 2 form two parallel sets of the same kinds of views: box, days
     * flexbox, start time, end time and close button. Adding a third set would need new IDs, new
     * fields, new lookups in bind and new constructor parameters.
     */
    @NonNull
    public final LinearLayout boxOnlineSchedule1;

    @NonNull
    public final LinearLayout boxOnlineSchedule2;

    @NonNull
    public final LinearLayout boxQuestionRule;

    @NonNull
    public final LinearLayout boxRegisterSkill;

    @NonNull
    public final LinearLayout boxServices;

    /**
     * Typed as AppCompatButton, so the layout element under buttonNext must be that class or a
     * subclass, or bind fails with a ClassCastException.
     */
    @NonNull
    public final AppCompatButton buttonNext;

    @NonNull
    public final EditText etQuestionRule;

    @NonNull
    public final EditText etRegisterIntroduce;

    @NonNull
    public final EditText etSeerRegisterSpecialOccasionQuestionRule;

    @NonNull
    public final FlexboxLayout flexOnlineDays1;

    @NonNull
    public final FlexboxLayout flexOnlineDays2;

    @NonNull
    public final FlexboxLayout flexSkills;

    @NonNull
    public final ImageView ivTermChoice;

    @NonNull
    public final LinearLayout llSeerRegisterSpecialOccasionQuestionRuleContainer;

    @NonNull
    public final LinearLayout llSeerRegisterSpecialOccasionServicesContainer;

    @NonNull
    public final ImageView onlineCloseButton1;

    @NonNull
    public final ImageView onlineCloseButton2;

    /**
     * Not found by ID: bind casts the root itself to fill this field, so it is the same object
     * that getRoot returns.
     */
    @NonNull
    public final NestedScrollView seerRegisterHoroScroll;

    @NonNull
    public final TextView tvAddOnlineSchedule;

    @NonNull
    public final TextView tvEditMainSkillTitle;

    @NonNull
    public final TextView tvEndTime1;

    @NonNull
    public final TextView tvEndTime2;

    @NonNull
    public final TextView tvOnlineScheduleTitle;

    @NonNull
    public final TextView tvQuestionRuleTitle;

    @NonNull
    public final TextView tvRegisterServiceTitle;

    @NonNull
    public final TextView tvRegisterSkillTitle;

    @NonNull
    public final TextView tvSeerRegisterSpecialOccasionQuestionRuleTitle;

    @NonNull
    public final TextView tvStartTime1;

    @NonNull
    public final TextView tvStartTime2;

    @NonNull
    public final TextView tvTerm;

    /**
     * Private, so bind is the only way to build an instance. It receives every view already
     * resolved and only stores it, with no checks of its own.
     */
    private FragmentSeerRegisterHoroBinding(@NonNull NestedScrollView rootView,
            @NonNull LinearLayout boxAddOnlineSchedule, @NonNull FrameLayout boxFlexSkilss, @NonNull LinearLayout boxOnlineSchedule1, @NonNull LinearLayout boxOnlineSchedule2,
            @NonNull LinearLayout boxQuestionRule, @NonNull LinearLayout boxRegisterSkill, @NonNull LinearLayout boxServices, @NonNull AppCompatButton buttonNext,
            @NonNull EditText etQuestionRule, @NonNull EditText etRegisterIntroduce, @NonNull EditText etSeerRegisterSpecialOccasionQuestionRule, @NonNull FlexboxLayout flexOnlineDays1,
            @NonNull FlexboxLayout flexOnlineDays2, @NonNull FlexboxLayout flexSkills, @NonNull ImageView ivTermChoice, @NonNull LinearLayout llSeerRegisterSpecialOccasionQuestionRuleContainer,
            @NonNull LinearLayout llSeerRegisterSpecialOccasionServicesContainer, @NonNull ImageView onlineCloseButton1, @NonNull ImageView onlineCloseButton2, @NonNull NestedScrollView seerRegisterHoroScroll,
            @NonNull TextView tvAddOnlineSchedule, @NonNull TextView tvEditMainSkillTitle, @NonNull TextView tvEndTime1, @NonNull TextView tvEndTime2, @NonNull TextView tvOnlineScheduleTitle,
            @NonNull TextView tvQuestionRuleTitle, @NonNull TextView tvRegisterServiceTitle, @NonNull TextView tvRegisterSkillTitle, @NonNull TextView tvSeerRegisterSpecialOccasionQuestionRuleTitle,
            @NonNull TextView tvStartTime1, @NonNull TextView tvStartTime2, @NonNull TextView tvTerm) {
        this.rootView = rootView;
        this.boxAddOnlineSchedule = boxAddOnlineSchedule;
        this.boxFlexSkilss = boxFlexSkilss;
        this.boxOnlineSchedule1 = boxOnlineSchedule1;
        this.boxOnlineSchedule2 = boxOnlineSchedule2;
        this.boxQuestionRule = boxQuestionRule;
        this.boxRegisterSkill = boxRegisterSkill;
        this.boxServices = boxServices;
        this.buttonNext = buttonNext;
        this.etQuestionRule = etQuestionRule;
        this.etRegisterIntroduce = etRegisterIntroduce;
        this.etSeerRegisterSpecialOccasionQuestionRule = etSeerRegisterSpecialOccasionQuestionRule;
        this.flexOnlineDays1 = flexOnlineDays1;
        this.flexOnlineDays2 = flexOnlineDays2;
        this.flexSkills = flexSkills;
        this.ivTermChoice = ivTermChoice;
        this.llSeerRegisterSpecialOccasionQuestionRuleContainer = llSeerRegisterSpecialOccasionQuestionRuleContainer;
        this.llSeerRegisterSpecialOccasionServicesContainer = llSeerRegisterSpecialOccasionServicesContainer;
        this.onlineCloseButton1 = onlineCloseButton1;
        this.onlineCloseButton2 = onlineCloseButton2;
        this.seerRegisterHoroScroll = seerRegisterHoroScroll;
        this.tvAddOnlineSchedule = tvAddOnlineSchedule;
        this.tvEditMainSkillTitle = tvEditMainSkillTitle;
        this.tvEndTime1 = tvEndTime1;
        this.tvEndTime2 = tvEndTime2;
        this.tvOnlineScheduleTitle = tvOnlineScheduleTitle;
        this.tvQuestionRuleTitle = tvQuestionRuleTitle;
        this.tvRegisterServiceTitle = tvRegisterServiceTitle;
        this.tvRegisterSkillTitle = tvRegisterSkillTitle;
        this.tvSeerRegisterSpecialOccasionQuestionRuleTitle = tvSeerRegisterSpecialOccasionQuestionRuleTitle;
        this.tvStartTime1 = tvStartTime1;
        this.tvStartTime2 = tvStartTime2;
        this.tvTerm = tvTerm;
    }

    /**
     * The covariant return type lets callers use the root as a NestedScrollView without casting
     * it.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. With a null parent, LayoutInflater cannot
     * build layout params for the root from its layout_ attributes, so those attributes are
     * dropped until the caller adds the view to a container.
     */
    @NonNull
    public static FragmentSeerRegisterHoroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false, so parent only supplies layout params, and then
     * adds the root itself when attachToParent is true. A true flag with a null parent throws
     * NullPointerException at addView. In both cases the binding wraps the newly inflated root,
     * not parent.
     */
    @NonNull
    public static FragmentSeerRegisterHoroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_seer_register_horo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind can still throw here if the inflated layout lacks any of the required IDs.
        return bind(root);
    }

    /**
     * Returns a binding only if every required view is found. With two views missing, only the
     * earlier one in this lookup order is reported, because the first null ends the search.
     */
    @NonNull
    public static FragmentSeerRegisterHoroBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name below.
        int id;
        // Every break jumps past the return to the error path after this block. The return inside
        // the block is the only normal way out.
        missingId: {
            id = R.id.boxAddOnlineSchedule;
            // findChildViewById is generic, so its result is cast to LinearLayout at this
            // assignment. A view of another class under this ID throws ClassCastException here
            // rather than yielding null.
            LinearLayout boxAddOnlineSchedule = ViewBindings.findChildViewById(rootView, id);
            if (boxAddOnlineSchedule == null) {
                break missingId;
            }

            id = R.id.boxFlexSkilss;
            // Only the local name carries the leading underscore; the value goes to the
            // constructor's boxFlexSkilss parameter.
            FrameLayout _boxFlexSkilss = ViewBindings.findChildViewById(rootView, id);
            if (_boxFlexSkilss == null) {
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

            id = R.id.boxQuestionRule;
            LinearLayout boxQuestionRule = ViewBindings.findChildViewById(rootView, id);
            if (boxQuestionRule == null) {
                break missingId;
            }

            id = R.id.boxRegisterSkill;
            LinearLayout boxRegisterSkill = ViewBindings.findChildViewById(rootView, id);
            if (boxRegisterSkill == null) {
                break missingId;
            }

            id = R.id.boxServices;
            LinearLayout boxServices = ViewBindings.findChildViewById(rootView, id);
            if (boxServices == null) {
                break missingId;
            }

            id = R.id.buttonNext;
            AppCompatButton buttonNext = ViewBindings.findChildViewById(rootView, id);
            if (buttonNext == null) {
                break missingId;
            }

            id = R.id.etQuestionRule;
            EditText etQuestionRule = ViewBindings.findChildViewById(rootView, id);
            if (etQuestionRule == null) {
                break missingId;
            }

            id = R.id.etRegisterIntroduce;
            EditText etRegisterIntroduce = ViewBindings.findChildViewById(rootView, id);
            if (etRegisterIntroduce == null) {
                break missingId;
            }

            id = R.id.etSeerRegisterSpecialOccasionQuestionRule;
            EditText etSeerRegisterSpecialOccasionQuestionRule = ViewBindings.findChildViewById(rootView, id);
            if (etSeerRegisterSpecialOccasionQuestionRule == null) {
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

            id = R.id.ivTermChoice;
            ImageView ivTermChoice = ViewBindings.findChildViewById(rootView, id);
            if (ivTermChoice == null) {
                break missingId;
            }

            id = R.id.llSeerRegisterSpecialOccasionQuestionRuleContainer;
            LinearLayout llSeerRegisterSpecialOccasionQuestionRuleContainer = ViewBindings.findChildViewById(rootView, id);
            if (llSeerRegisterSpecialOccasionQuestionRuleContainer == null) {
                break missingId;
            }

            id = R.id.llSeerRegisterSpecialOccasionServicesContainer;
            LinearLayout llSeerRegisterSpecialOccasionServicesContainer = ViewBindings.findChildViewById(rootView, id);
            if (llSeerRegisterSpecialOccasionServicesContainer == null) {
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

            // The root is the scroll view itself, so there is no lookup and no null check here. If
            // rootView is not a NestedScrollView, the cast throws ClassCastException, and it does
            // so only after the 19 lookups above have all succeeded.
            NestedScrollView seerRegisterHoroScroll = (NestedScrollView) rootView;

            id = R.id.tvAddOnlineSchedule;
            TextView tvAddOnlineSchedule = ViewBindings.findChildViewById(rootView, id);
            if (tvAddOnlineSchedule == null) {
                break missingId;
            }

            id = R.id.tvEditMainSkillTitle;
            TextView tvEditMainSkillTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEditMainSkillTitle == null) {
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

            id = R.id.tvQuestionRuleTitle;
            TextView tvQuestionRuleTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestionRuleTitle == null) {
                break missingId;
            }

            id = R.id.tvRegisterServiceTitle;
            TextView tvRegisterServiceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRegisterServiceTitle == null) {
                break missingId;
            }

            id = R.id.tvRegisterSkillTitle;
            TextView tvRegisterSkillTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRegisterSkillTitle == null) {
                break missingId;
            }

            id = R.id.tvSeerRegisterSpecialOccasionQuestionRuleTitle;
            TextView tvSeerRegisterSpecialOccasionQuestionRuleTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSeerRegisterSpecialOccasionQuestionRuleTitle == null) {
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

            // This is the last of 31 lookups, so reaching the return below means every one of them
            // found a view.
            id = R.id.tvTerm;
            TextView tvTerm = ViewBindings.findChildViewById(rootView, id);
            if (tvTerm == null) {
                break missingId;
            }

            // The cast root goes in twice, as rootView and as seerRegisterHoroScroll. Arguments
            // must follow the constructor's parameter order exactly: many neighbours share a type,
            // so swapping two of them would still compile but bind the wrong views.
            return new FragmentSeerRegisterHoroBinding(seerRegisterHoroScroll, boxAddOnlineSchedule,
                    _boxFlexSkilss, boxOnlineSchedule1, boxOnlineSchedule2, boxQuestionRule,
                    boxRegisterSkill, boxServices, buttonNext, etQuestionRule, etRegisterIntroduce,
                    etSeerRegisterSpecialOccasionQuestionRule, flexOnlineDays1, flexOnlineDays2,
                    flexSkills, ivTermChoice, llSeerRegisterSpecialOccasionQuestionRuleContainer,
                    llSeerRegisterSpecialOccasionServicesContainer, onlineCloseButton1,
                    onlineCloseButton2, seerRegisterHoroScroll, tvAddOnlineSchedule,
                    tvEditMainSkillTitle, tvEndTime1, tvEndTime2, tvOnlineScheduleTitle,
                    tvQuestionRuleTitle, tvRegisterServiceTitle, tvRegisterSkillTitle,
                    tvSeerRegisterSpecialOccasionQuestionRuleTitle, tvStartTime1, tvStartTime2,
                    tvTerm);
        }
        // After a break, id still holds the first ID that was not found, and getResourceName turns
        // it into its full package:type/entry name. For example, if only tvTerm is missing, every
        // earlier lookup passes, id is R.id.tvTerm, and the message ends with that resource's
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the @NonNull promise on bind's result for every
        // path that returns.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
