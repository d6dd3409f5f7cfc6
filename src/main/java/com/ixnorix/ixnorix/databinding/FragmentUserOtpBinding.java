/*
 * Wraps the views of the fragment_user_otp layout, a ConstraintLayout root with seven required
 * children, in one object with typed, final fields. Either inflate overload inflates that layout
 * and calls bind. bind looks up each child by id in a fixed order and throws, naming the id, on
 * the first absent one. Otherwise it returns an instance whose fields are all non-null.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

import in.aabhasjindal.otptextview.OtpTextView;

public final class FragmentUserOtpBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeDialogButton;

    @NonNull
    public final AppCompatButton confirmOtpButton;

    @NonNull
    public final TextView descriptionTextView;

    @NonNull
    public final ImageView imageView;

    /**
     * Typed as OtpTextView from an external library, so the view with this id in the layout must
     * be of that class. Otherwise the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final OtpTextView otpView;

    @NonNull
    public final TextView phoneNumberTextView;

    @NonNull
    public final TextView resendOtpButton;

    /**
     * Private, so bind is the only way to get an instance, and only after every lookup succeeds.
     */
    private FragmentUserOtpBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView closeDialogButton, @NonNull AppCompatButton confirmOtpButton,
            @NonNull TextView descriptionTextView, @NonNull ImageView imageView,
            @NonNull OtpTextView otpView, @NonNull TextView phoneNumberTextView,
            @NonNull TextView resendOtpButton) {
        this.rootView = rootView;
        this.closeDialogButton = closeDialogButton;
        this.confirmOtpButton = confirmOtpButton;
        this.descriptionTextView = descriptionTextView;
        this.imageView = imageView;
        this.otpView = otpView;
        this.phoneNumberTextView = phoneNumberTextView;
        this.resendOtpButton = resendOtpButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserOtpBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserOtpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater returns the layout root rather than parent. Attaching is
        // done by hand next, and a true attachToParent then requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_user_otp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserOtpBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // A break skips the return and lands on the throw. id is set before each lookup, so it
        // names the failed view. For example, a missing otpView leaves id equal to R.id.otpView,
        // and the last two lookups never run.
        missingId: {
            id = R.id.closeDialogButton;
            ImageView closeDialogButton = ViewBindings.findChildViewById(rootView, id);
            if (closeDialogButton == null) {
                break missingId;
            }

            id = R.id.confirmOtpButton;
            AppCompatButton confirmOtpButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmOtpButton == null) {
                break missingId;
            }

            id = R.id.descriptionTextView;
            TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTextView == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.otpView;
            OtpTextView otpView = ViewBindings.findChildViewById(rootView, id);
            if (otpView == null) {
                break missingId;
            }

            id = R.id.phoneNumberTextView;
            TextView phoneNumberTextView = ViewBindings.findChildViewById(rootView, id);
            if (phoneNumberTextView == null) {
                break missingId;
            }

            id = R.id.resendOtpButton;
            TextView resendOtpButton = ViewBindings.findChildViewById(rootView, id);
            if (resendOtpButton == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the inflated root is not a
            // ConstraintLayout. It runs only after all children are found.
            return new FragmentUserOtpBinding((ConstraintLayout) rootView, closeDialogButton,
                    confirmOtpButton, descriptionTextView, imageView, otpView, phoneNumberTextView,
                    resendOtpButton);
        }
        // getResourceName turns the numeric id into a readable resource name, for example one
        // ending in id/otpView, which becomes part of the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
