/*
 * Gives typed access to the six required views of the fragment_seer_register_otp layout, whose
 * root is a ConstraintLayout. inflate builds the view tree from that layout and passes it to bind.
 * bind looks up each ID in order, throws on the first one it cannot find, and otherwise casts the
 * root and calls the private constructor.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

import in.aabhasjindal.otptextview.OtpTextView;

/**
 * @noinspection unused
 */
public final class FragmentSeerRegisterOtpBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView descriptionTextView;

    @NonNull
    public final ImageView editNumberImageView;

    /**
     * OtpTextView comes from the imported otptextview library, and the element under otpView must
     * be that class or a subclass for bind to succeed.
     */
    @NonNull
    public final OtpTextView otpView;

    @NonNull
    public final EditText phoneNumberEditText;

    /**
     * Typed only as TextView, so callers get TextView methods here even if the layout uses a
     * button class for it.
     */
    @NonNull
    public final TextView sendOtpButton;

    @NonNull
    public final Button submitButton;

    private FragmentSeerRegisterOtpBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView descriptionTextView, @NonNull ImageView editNumberImageView, @NonNull OtpTextView otpView,
            @NonNull EditText phoneNumberEditText, @NonNull TextView sendOtpButton, @NonNull Button submitButton) {
        this.rootView = rootView;
        this.descriptionTextView = descriptionTextView;
        this.editNumberImageView = editNumberImageView;
        this.otpView = otpView;
        this.phoneNumberEditText = phoneNumberEditText;
        this.sendOtpButton = sendOtpButton;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSeerRegisterOtpBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root's layout_ attributes cannot be turned into
        // layout params until the view is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSeerRegisterOtpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so parent only supplies layout params. If
        // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_seer_register_otp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order, and the first null breaks out of the block with id still set to
     * that ID.
     */
    @NonNull
    public static FragmentSeerRegisterOtpBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name below.
        int id;
        missingId: {
            id = R.id.descriptionTextView;
            TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTextView == null) {
                break missingId;
            }

            id = R.id.editNumberImageView;
            ImageView editNumberImageView = ViewBindings.findChildViewById(rootView, id);
            if (editNumberImageView == null) {
                break missingId;
            }

            id = R.id.otpView;
            OtpTextView otpView = ViewBindings.findChildViewById(rootView, id);
            if (otpView == null) {
                break missingId;
            }

            id = R.id.phoneNumberEditText;
            EditText phoneNumberEditText = ViewBindings.findChildViewById(rootView, id);
            if (phoneNumberEditText == null) {
                break missingId;
            }

            id = R.id.sendOtpButton;
            TextView sendOtpButton = ViewBindings.findChildViewById(rootView, id);
            if (sendOtpButton == null) {
                break missingId;
            }

            id = R.id.submitButton;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            // The root is cast only after all six lookups succeed. A root that is not a
            // ConstraintLayout throws ClassCastException instead of the missing-view error.
            return new FragmentSeerRegisterOtpBinding((ConstraintLayout) rootView, descriptionTextView,
                    editNumberImageView, otpView, phoneNumberEditText, sendOtpButton, submitButton);
        }
        // For example, if only phoneNumberEditText is missing, the first three lookups pass, id is
        // R.id.phoneNumberEditText, and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
