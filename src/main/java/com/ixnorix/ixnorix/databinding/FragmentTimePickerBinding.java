/*
 * Wraps the views of the fragment_time_picker layout in one object with typed, final fields.
 * Either inflate overload inflates that layout and passes its root to bind. bind can also be
 * called on a view inflated elsewhere. It looks up each required child by id in a fixed order and
 * throws on the first one that is absent. The private constructor is reached only from bind, so
 * every field of a returned instance holds a view that was found. getRoot returns the
 * ConstraintLayout the lookups ran against.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

/**
 * Holds view references only. All fields are final, so what bind found stays fixed for the life of
 * the instance.
 */
public final class FragmentTimePickerBinding implements ViewBinding {
    /**
     * Private, and exposed only through getRoot as the ViewBinding contract requires. It is the
     * same object that bind received, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeButton;

    /**
     * textView0 through textView9 are ten fields of the same type. Each is filled from the id of
     * the same name.
     */
    @NonNull
    public final AppCompatTextView textView0;

    @NonNull
    public final AppCompatTextView textView1;

    @NonNull
    public final AppCompatTextView textView2;

    @NonNull
    public final AppCompatTextView textView3;

    @NonNull
    public final AppCompatTextView textView4;

    @NonNull
    public final AppCompatTextView textView5;

    @NonNull
    public final AppCompatTextView textView6;

    @NonNull
    public final AppCompatTextView textView7;

    @NonNull
    public final AppCompatTextView textView8;

    @NonNull
    public final AppCompatTextView textView9;

    @NonNull
    public final AppCompatTextView textViewConfirm;

    @NonNull
    public final AppCompatTextView textViewMinus;

    @NonNull
    public final AppCompatTextView timeEditTextView;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final TextView titleTextView2;

    /**
     * Private, so instances come only from bind, after every lookup has returned non-null.
     * Fourteen parameters share the type AppCompatTextView, so a swapped argument at the call in
     * bind would still compile but would put the wrong view in a field.
     */
    private FragmentTimePickerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton,
            @NonNull AppCompatTextView textView0, @NonNull AppCompatTextView textView1,
            @NonNull AppCompatTextView textView2, @NonNull AppCompatTextView textView3,
            @NonNull AppCompatTextView textView4, @NonNull AppCompatTextView textView5,
            @NonNull AppCompatTextView textView6, @NonNull AppCompatTextView textView7,
            @NonNull AppCompatTextView textView8, @NonNull AppCompatTextView textView9,
            @NonNull AppCompatTextView textViewConfirm, @NonNull AppCompatTextView textViewMinus,
            @NonNull AppCompatTextView timeEditTextView, @NonNull TextView titleTextView,
            @NonNull TextView titleTextView2) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.textView0 = textView0;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textViewConfirm = textViewConfirm;
        this.textViewMinus = textViewMinus;
        this.timeEditTextView = timeEditTextView;
        this.titleTextView = titleTextView;
        this.titleTextView2 = titleTextView2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root comes back unattached and has no parent to
        // build its layout params against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTimePickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false and attaches by hand below. Inflating with attach set to true would
        // return the parent instead of the layout root, and bind must receive the layout root.
        View root = inflater.inflate(R.layout.fragment_time_picker, parent, false);
        // A true attachToParent needs a non-null parent, or the addView call fails with a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTimePickerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each break jumps past the return to the throw below. The block cannot finish normally,
        // because its last statement returns.
        missingId: {
            // id is assigned before each lookup, so after a break it names the view that failed.
            // For example, if closeButton and textView0 are found but textView1 is not, id is
            // R.id.textView1 and the later views are never looked up.
            id = R.id.closeButton;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.textView0;
            AppCompatTextView textView0 = ViewBindings.findChildViewById(rootView, id);
            if (textView0 == null) {
                break missingId;
            }

            id = R.id.textView1;
            AppCompatTextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.textView2;
            AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.textView3;
            AppCompatTextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.textView4;
            AppCompatTextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.textView5;
            AppCompatTextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.textView6;
            AppCompatTextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            id = R.id.textView7;
            AppCompatTextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            id = R.id.textView8;
            AppCompatTextView textView8 = ViewBindings.findChildViewById(rootView, id);
            if (textView8 == null) {
                break missingId;
            }

            id = R.id.textView9;
            AppCompatTextView textView9 = ViewBindings.findChildViewById(rootView, id);
            if (textView9 == null) {
                break missingId;
            }

            id = R.id.textViewConfirm;
            AppCompatTextView textViewConfirm = ViewBindings.findChildViewById(rootView, id);
            if (textViewConfirm == null) {
                break missingId;
            }

            id = R.id.textViewMinus;
            AppCompatTextView textViewMinus = ViewBindings.findChildViewById(rootView, id);
            if (textViewMinus == null) {
                break missingId;
            }

            id = R.id.timeEditTextView;
            AppCompatTextView timeEditTextView = ViewBindings.findChildViewById(rootView, id);
            if (timeEditTextView == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.titleTextView2;
            TextView titleTextView2 = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView2 == null) {
                break missingId;
            }

            // The cast runs only after every child is found. It throws ClassCastException if
            // rootView is not a ConstraintLayout.
            return new FragmentTimePickerBinding((ConstraintLayout) rootView, closeButton, textView0,
                    textView1, textView2, textView3, textView4, textView5, textView6, textView7,
                    textView8, textView9, textViewConfirm, textViewMinus, timeEditTextView,
                    titleTextView, titleTextView2);
        }
        // getResourceName turns the numeric id into its full resource name, ending in id/textView1
        // in the example above, so the message reads better than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so a caller never gets a partial binding. When several
        // views are absent, only the first one in lookup order is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
