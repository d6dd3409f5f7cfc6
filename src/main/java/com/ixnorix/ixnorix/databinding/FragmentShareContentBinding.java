/*
 * Binds the fragment_share_content layout to typed fields. inflate loads the layout, optionally
 * attaches it to a parent, and passes the root to bind, which looks up each required child by id.
 * bind builds the binding only when all thirteen children are found. The constructor is private,
 * so every public field is non-null on any instance. If a child is missing, bind throws a
 * NullPointerException naming the first id that failed, in lookup order.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class FragmentShareContentBinding implements ViewBinding {
    /**
     * Exposed through getRoot; bind casts the root to ConstraintLayout, so a layout with a
     * different root type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The order of these fields does not matter, but the lookup order in bind decides which id is
     * reported when several views are missing.
     */
    @NonNull
    public final ImageView copyButton;

    @NonNull
    public final ImageView facebookButton;

    @NonNull
    public final ImageView lineButton;

    @NonNull
    public final ImageView messengerButton;

    @NonNull
    public final ImageView moreButton;

    @NonNull
    public final TextView shareTargetTextView1;

    @NonNull
    public final TextView shareTargetTextView2;

    @NonNull
    public final TextView shareTargetTextView3;

    @NonNull
    public final TextView shareTargetTextView4;

    @NonNull
    public final TextView shareTargetTextView5;

    @NonNull
    public final TextView shareTargetTextView6;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView twitterButton;

    /**
     * Called only from bind after every lookup has succeeded; it stores the references and checks
     * nothing itself.
     */
    private FragmentShareContentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView copyButton,
            @NonNull ImageView facebookButton, @NonNull ImageView lineButton, @NonNull ImageView messengerButton,
            @NonNull ImageView moreButton, @NonNull TextView shareTargetTextView1,
            @NonNull TextView shareTargetTextView2, @NonNull TextView shareTargetTextView3,
            @NonNull TextView shareTargetTextView4, @NonNull TextView shareTargetTextView5,
            @NonNull TextView shareTargetTextView6, @NonNull TextView titleText, @NonNull ImageView twitterButton) {
        this.rootView = rootView;
        this.copyButton = copyButton;
        this.facebookButton = facebookButton;
        this.lineButton = lineButton;
        this.messengerButton = messengerButton;
        this.moreButton = moreButton;
        this.shareTargetTextView1 = shareTargetTextView1;
        this.shareTargetTextView2 = shareTargetTextView2;
        this.shareTargetTextView3 = shareTargetTextView3;
        this.shareTargetTextView4 = shareTargetTextView4;
        this.shareTargetTextView5 = shareTargetTextView5;
        this.shareTargetTextView6 = shareTargetTextView6;
        this.titleText = titleText;
        this.twitterButton = twitterButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): with no parent, the root gets no parent layout
     * params and stays detached.
     */
    @NonNull
    public static FragmentShareContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater with attach set to false, so it only supplies layout params;
     * addView then attaches the root, which needs a non-null parent when attachToParent is true.
     */
    @NonNull
    public static FragmentShareContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_share_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // When attaching, bind runs after addView, so if bind throws, the root is already inside
        // the parent.
        return bind(root);
    }

    @NonNull
    public static FragmentShareContentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The labeled block works as a forward jump: any break leaves it with id still set to the
        // lookup that failed, skipping the return and reaching the throw below.
        missingId: {
            id = R.id.copyButton;
            ImageView copyButton = ViewBindings.findChildViewById(rootView, id);
            if (copyButton == null) {
                break missingId;
            }

            id = R.id.facebookButton;
            ImageView facebookButton = ViewBindings.findChildViewById(rootView, id);
            if (facebookButton == null) {
                break missingId;
            }

            id = R.id.lineButton;
            ImageView lineButton = ViewBindings.findChildViewById(rootView, id);
            if (lineButton == null) {
                break missingId;
            }

            id = R.id.messengerButton;
            ImageView messengerButton = ViewBindings.findChildViewById(rootView, id);
            if (messengerButton == null) {
                break missingId;
            }

            id = R.id.moreButton;
            ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }

            id = R.id.shareTargetTextView1;
            TextView shareTargetTextView1 = ViewBindings.findChildViewById(rootView, id);
            if (shareTargetTextView1 == null) {
                break missingId;
            }

            id = R.id.shareTargetTextView2;
            TextView shareTargetTextView2 = ViewBindings.findChildViewById(rootView, id);
            if (shareTargetTextView2 == null) {
                break missingId;
            }

            id = R.id.shareTargetTextView3;
            TextView shareTargetTextView3 = ViewBindings.findChildViewById(rootView, id);
            if (shareTargetTextView3 == null) {
                break missingId;
            }

            id = R.id.shareTargetTextView4;
            TextView shareTargetTextView4 = ViewBindings.findChildViewById(rootView, id);
            if (shareTargetTextView4 == null) {
                break missingId;
            }

            id = R.id.shareTargetTextView5;
            TextView shareTargetTextView5 = ViewBindings.findChildViewById(rootView, id);
            if (shareTargetTextView5 == null) {
                break missingId;
            }

            id = R.id.shareTargetTextView6;
            TextView shareTargetTextView6 = ViewBindings.findChildViewById(rootView, id);
            if (shareTargetTextView6 == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.twitterButton;
            ImageView twitterButton = ViewBindings.findChildViewById(rootView, id);
            if (twitterButton == null) {
                break missingId;
            }

            // The root cast runs only after all thirteen lookups succeed, so a wrong root type
            // with every child present gives a ClassCastException rather than the missing-view
            // message.
            return new FragmentShareContentBinding((ConstraintLayout) rootView, copyButton, facebookButton, lineButton,
                    messengerButton, moreButton, shareTargetTextView1, shareTargetTextView2, shareTargetTextView3,
                    shareTargetTextView4, shareTargetTextView5, shareTargetTextView6, titleText, twitterButton);
        }
        // getResourceName gives "package:type/entry", so the message reads e.g. "Missing required
        // view with ID: com.ixnorix.ixnorix:id/copyButton".
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means no partly bound instance is ever created.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
