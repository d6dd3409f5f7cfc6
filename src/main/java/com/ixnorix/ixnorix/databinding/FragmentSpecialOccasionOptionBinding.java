/*
 * Binds the fragment_special_occasion_option layout. inflate loads the layout and passes its root
 * to bind, which looks up the RecyclerView and the title TextView by id and builds the binding
 * only if both are found. The root itself is bound twice, once for getRoot and once as
 * masterLayout, so both refer to the same ConstraintLayout object.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

public final class FragmentSpecialOccasionOptionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not a child lookup: bind assigns the root view here, so changes made through masterLayout
     * affect the same view that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout masterLayout;

    @NonNull
    public final RecyclerView rvSpecialOccasionOptionServices;

    @NonNull
    public final TextView tvSpecialOccasionOptionTitle;

    private FragmentSpecialOccasionOptionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout masterLayout, @NonNull RecyclerView rvSpecialOccasionOptionServices,
            @NonNull TextView tvSpecialOccasionOptionTitle) {
        this.rootView = rootView;
        this.masterLayout = masterLayout;
        this.rvSpecialOccasionOptionServices = rvSpecialOccasionOptionServices;
        this.tvSpecialOccasionOptionTitle = tvSpecialOccasionOptionTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSpecialOccasionOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSpecialOccasionOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params at inflation; addView does the attaching and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_special_occasion_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSpecialOccasionOptionBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException at once and no id lookup is reached.
            ConstraintLayout masterLayout = (ConstraintLayout) rootView;

            id = R.id.rvSpecialOccasionOptionServices;
            RecyclerView rvSpecialOccasionOptionServices = ViewBindings.findChildViewById(rootView, id);
            if (rvSpecialOccasionOptionServices == null) {
                break missingId;
            }

            id = R.id.tvSpecialOccasionOptionTitle;
            TextView tvSpecialOccasionOptionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSpecialOccasionOptionTitle == null) {
                break missingId;
            }

            // Both casts of rootView give the same object; the constructor stores it in both
            // rootView and masterLayout.
            return new FragmentSpecialOccasionOptionBinding((ConstraintLayout) rootView, masterLayout,
                    rvSpecialOccasionOptionServices, tvSpecialOccasionOptionTitle);
        }
        // For example, "Missing required view with ID:
        // com.ixnorix.ixnorix:id/tvSpecialOccasionOptionTitle".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
