/*
 * Gives typed access to the seven required views of the fragment_seer_register_password layout,
 * whose root is a ConstraintLayout. inflate builds the view tree from that layout and hands it to
 * bind. bind resolves each ID in a fixed order, throws a NullPointerException naming the first one
 * it cannot find, and otherwise casts the root and stores every view through the private
 * constructor.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

/**
 * @noinspection unused
 */
public final class FragmentSeerRegisterPasswordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton confirmPasswordButton;

    @NonNull
    public final EditText confirmPasswordEditText;

    /**
     * This and newPasswordLayout are ConstraintLayouts found below the root, so neither is the
     * same object as the view returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout confirmPasswordLayout;

    /**
     * The OTP binding uses the same ID name, but each bind searches only under the root it is
     * given, so instances of the two bindings never share a view.
     */
    @NonNull
    public final TextView descriptionTextView;

    @NonNull
    public final ConstraintLayout newPasswordLayout;

    @NonNull
    public final EditText passwordEditText;

    @NonNull
    public final TextView titleTextView;

    /**
     * Private, so bind is the only path that creates an instance, and every field is set once
     * here.
     */
    private FragmentSeerRegisterPasswordBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton confirmPasswordButton, @NonNull EditText confirmPasswordEditText, @NonNull ConstraintLayout confirmPasswordLayout,
            @NonNull TextView descriptionTextView, @NonNull ConstraintLayout newPasswordLayout, @NonNull EditText passwordEditText,
            @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.confirmPasswordButton = confirmPasswordButton;
        this.confirmPasswordEditText = confirmPasswordEditText;
        this.confirmPasswordLayout = confirmPasswordLayout;
        this.descriptionTextView = descriptionTextView;
        this.newPasswordLayout = newPasswordLayout;
        this.passwordEditText = passwordEditText;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSeerRegisterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no layout params from its layout_
        // attributes until a container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSeerRegisterPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so parent only supplies layout params; a true
        // attachToParent with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_seer_register_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The first ID that resolves to null ends the search, so only that one is named in the
     * exception even if later views are missing too.
     */
    @NonNull
    public static FragmentSeerRegisterPasswordBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name below.
        int id;
        missingId: {
            id = R.id.confirmPasswordButton;
            AppCompatButton confirmPasswordButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmPasswordButton == null) {
                break missingId;
            }

            id = R.id.confirmPasswordEditText;
            EditText confirmPasswordEditText = ViewBindings.findChildViewById(rootView, id);
            if (confirmPasswordEditText == null) {
                break missingId;
            }

            // Typed as ConstraintLayout, so a view of another class under this ID throws
            // ClassCastException at this assignment rather than taking the missing-view path.
            id = R.id.confirmPasswordLayout;
            ConstraintLayout confirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
            if (confirmPasswordLayout == null) {
                break missingId;
            }

            id = R.id.descriptionTextView;
            TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTextView == null) {
                break missingId;
            }

            id = R.id.newPasswordLayout;
            ConstraintLayout newPasswordLayout = ViewBindings.findChildViewById(rootView, id);
            if (newPasswordLayout == null) {
                break missingId;
            }

            id = R.id.passwordEditText;
            EditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
            if (passwordEditText == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // The ConstraintLayout cast of the root runs only after all seven lookups succeed, and
            // it throws ClassCastException for any other root class.
            return new FragmentSeerRegisterPasswordBinding((ConstraintLayout) rootView, confirmPasswordButton,
                    confirmPasswordEditText, confirmPasswordLayout, descriptionTextView,
                    newPasswordLayout, passwordEditText, titleTextView);
        }
        // For example, if passwordEditText alone is missing, id is R.id.passwordEditText when the
        // block is left, and the message ends with its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
