/*
 * Wraps the views of the fragment_user_edit_profile layout in one object with typed, final fields.
 * Either inflate overload inflates the layout and passes its root to bind. bind looks up
 * twenty-three child views by id in a fixed order and throws, naming the id, on the first one that
 * is absent. The root is a NestedScrollView, and it fills two members: the private rootView
 * returned by getRoot, and the public userEditScrollView. All other fields come from child
 * lookups, so every field of a returned instance is non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

/**
 * Holds view references only, set once in the private constructor and never reassigned.
 */
public final class FragmentUserEditProfileBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the very object bind received, cast to NestedScrollView.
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
    public final TextView connectFacebookButton;

    /**
     * connectFacebookView and connectPhoneNumberView are ConstraintLayouts inside the scroll view,
     * looked up like any other child. They are separate from the root.
     */
    @NonNull
    public final ConstraintLayout connectFacebookView;

    @NonNull
    public final TextView connectPhoneNumberButton;

    @NonNull
    public final ConstraintLayout connectPhoneNumberView;

    /**
     * The three EditText fields are bound as plain EditText. Any text state belongs to the views,
     * not to this class.
     */
    @NonNull
    public final EditText etUserBirthDate;

    @NonNull
    public final EditText etUserBirthTime;

    @NonNull
    public final EditText etUserDisplayName;

    @NonNull
    public final ImageView facebookImageView;

    @NonNull
    public final TextView facebookNameTextView;

    @NonNull
    public final ImageView ivChinese;

    @NonNull
    public final ImageView ivDay;

    @NonNull
    public final ImageView ivEditUserPhoto;

    @NonNull
    public final ImageView ivZodiac;

    @NonNull
    public final ImageView phoneImageView;

    @NonNull
    public final TextView phoneNumberTextView;

    @NonNull
    public final TextView tvChinese;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final TextView tvZodiac;

    /**
     * Filled from the root itself, not from a lookup, so it is the same object getRoot returns.
     * Changes made through one are seen through the other.
     */
    @NonNull
    public final NestedScrollView userEditScrollView;

    /**
     * Private, and called only from bind after all twenty-three lookups succeed. Many parameters
     * share a type (ImageView, TextView, LinearLayout), so argument order at the call site is what
     * decides which view lands in which field. The compiler cannot catch a swap.
     */
    private FragmentUserEditProfileBinding(@NonNull NestedScrollView rootView,
            @NonNull LinearLayout boxGender, @NonNull LinearLayout boxGenders,
            @NonNull LinearLayout boxSignBirthDate, @NonNull AppCompatButton buttonUserSubmit,
            @NonNull ImageView buttonUserUploadPhoto, @NonNull TextView connectFacebookButton,
            @NonNull ConstraintLayout connectFacebookView,
            @NonNull TextView connectPhoneNumberButton,
            @NonNull ConstraintLayout connectPhoneNumberView, @NonNull EditText etUserBirthDate,
            @NonNull EditText etUserBirthTime, @NonNull EditText etUserDisplayName,
            @NonNull ImageView facebookImageView, @NonNull TextView facebookNameTextView,
            @NonNull ImageView ivChinese, @NonNull ImageView ivDay,
            @NonNull ImageView ivEditUserPhoto, @NonNull ImageView ivZodiac,
            @NonNull ImageView phoneImageView, @NonNull TextView phoneNumberTextView,
            @NonNull TextView tvChinese, @NonNull TextView tvDay, @NonNull TextView tvZodiac,
            @NonNull NestedScrollView userEditScrollView) {
        this.rootView = rootView;
        this.boxGender = boxGender;
        this.boxGenders = boxGenders;
        this.boxSignBirthDate = boxSignBirthDate;
        this.buttonUserSubmit = buttonUserSubmit;
        this.buttonUserUploadPhoto = buttonUserUploadPhoto;
        this.connectFacebookButton = connectFacebookButton;
        this.connectFacebookView = connectFacebookView;
        this.connectPhoneNumberButton = connectPhoneNumberButton;
        this.connectPhoneNumberView = connectPhoneNumberView;
        this.etUserBirthDate = etUserBirthDate;
        this.etUserBirthTime = etUserBirthTime;
        this.etUserDisplayName = etUserDisplayName;
        this.facebookImageView = facebookImageView;
        this.facebookNameTextView = facebookNameTextView;
        this.ivChinese = ivChinese;
        this.ivDay = ivDay;
        this.ivEditUserPhoto = ivEditUserPhoto;
        this.ivZodiac = ivZodiac;
        this.phoneImageView = phoneImageView;
        this.phoneNumberTextView = phoneNumberTextView;
        this.tvChinese = tvChinese;
        this.tvDay = tvDay;
        this.tvZodiac = tvZodiac;
        this.userEditScrollView = userEditScrollView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the inflated root is returned detached, with no
        // parent to build layout params against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserEditProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater returns the layout root and not the parent. Attaching is
        // done by hand below, after which bind still receives the layout root.
        View root = inflater.inflate(R.layout.fragment_user_edit_profile, parent, false);
        // Calling with attachToParent true and a null parent fails with a NullPointerException at
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserEditProfileBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // A break jumps past the return to the throw that follows the block. On success the block
        // always returns, so the code after it runs only when a lookup failed.
        missingId: {
            // Each id is assigned just before its lookup, so after a break id holds the id that
            // failed. For example, if the first three boxes are found but buttonUserSubmit is not,
            // id is R.id.buttonUserSubmit and the remaining nineteen lookups are skipped.
            id = R.id.boxGender;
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

            id = R.id.connectFacebookButton;
            TextView connectFacebookButton = ViewBindings.findChildViewById(rootView, id);
            if (connectFacebookButton == null) {
                break missingId;
            }

            // The lookup result is assigned to a ConstraintLayout variable. If the view with this
            // id has a different type, the assignment fails with ClassCastException, not with the
            // missing-view error below.
            id = R.id.connectFacebookView;
            ConstraintLayout connectFacebookView = ViewBindings.findChildViewById(rootView, id);
            if (connectFacebookView == null) {
                break missingId;
            }

            id = R.id.connectPhoneNumberButton;
            TextView connectPhoneNumberButton = ViewBindings.findChildViewById(rootView, id);
            if (connectPhoneNumberButton == null) {
                break missingId;
            }

            id = R.id.connectPhoneNumberView;
            ConstraintLayout connectPhoneNumberView = ViewBindings.findChildViewById(rootView, id);
            if (connectPhoneNumberView == null) {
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

            id = R.id.facebookImageView;
            ImageView facebookImageView = ViewBindings.findChildViewById(rootView, id);
            if (facebookImageView == null) {
                break missingId;
            }

            id = R.id.facebookNameTextView;
            TextView facebookNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (facebookNameTextView == null) {
                break missingId;
            }

            id = R.id.ivChinese;
            ImageView ivChinese = ViewBindings.findChildViewById(rootView, id);
            if (ivChinese == null) {
                break missingId;
            }

            id = R.id.ivDay;
            ImageView ivDay = ViewBindings.findChildViewById(rootView, id);
            if (ivDay == null) {
                break missingId;
            }

            id = R.id.ivEditUserPhoto;
            ImageView ivEditUserPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivEditUserPhoto == null) {
                break missingId;
            }

            id = R.id.ivZodiac;
            ImageView ivZodiac = ViewBindings.findChildViewById(rootView, id);
            if (ivZodiac == null) {
                break missingId;
            }

            id = R.id.phoneImageView;
            ImageView phoneImageView = ViewBindings.findChildViewById(rootView, id);
            if (phoneImageView == null) {
                break missingId;
            }

            id = R.id.phoneNumberTextView;
            TextView phoneNumberTextView = ViewBindings.findChildViewById(rootView, id);
            if (phoneNumberTextView == null) {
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

            id = R.id.tvZodiac;
            TextView tvZodiac = ViewBindings.findChildViewById(rootView, id);
            if (tvZodiac == null) {
                break missingId;
            }

            // No lookup and no null check for this one, since rootView is non-null. The cast
            // throws ClassCastException if the inflated root is not a NestedScrollView.
            NestedScrollView userEditScrollView = (NestedScrollView) rootView;

            // The same rootView is cast again for the private root field, so the first and last
            // arguments are the same reference.
            return new FragmentUserEditProfileBinding((NestedScrollView) rootView, boxGender,
                    boxGenders, boxSignBirthDate, buttonUserSubmit, buttonUserUploadPhoto,
                    connectFacebookButton, connectFacebookView, connectPhoneNumberButton,
                    connectPhoneNumberView, etUserBirthDate, etUserBirthTime, etUserDisplayName,
                    facebookImageView, facebookNameTextView, ivChinese, ivDay, ivEditUserPhoto,
                    ivZodiac, phoneImageView, phoneNumberTextView, tvChinese, tvDay, tvZodiac,
                    userEditScrollView);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name so the message names the missing view, for example one ending in
        // id/buttonUserSubmit.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning a partial binding. With several views absent, only the first
        // in lookup order appears in the message, so fixing it may reveal the next.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
