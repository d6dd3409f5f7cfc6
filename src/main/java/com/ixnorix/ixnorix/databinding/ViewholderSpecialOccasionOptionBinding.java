/*
 * Binds viewholder_special_occasion_option, a LinearLayout root with two ImageViews and two
 * AppCompatTextViews. The static inflate methods build the view tree and pass its root to bind,
 * which resolves the four children by id and builds the binding only if all are present. Callers
 * then set images and text through the public fields, and add getRoot() to their container when
 * they did not ask inflate to attach it.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

/**
 * Each instance is tied to one root; its fields are final and are never reassigned.
 */
public final class ViewholderSpecialOccasionOptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCoin;

    @NonNull
    public final ImageView ivServiceType;

    @NonNull
    public final AppCompatTextView tvServiceCoinAmount;

    @NonNull
    public final AppCompatTextView tvServiceTitle;

    private ViewholderSpecialOccasionOptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCoin,
            @NonNull ImageView ivServiceType, @NonNull AppCompatTextView tvServiceCoinAmount,
            @NonNull AppCompatTextView tvServiceTitle) {
        this.rootView = rootView;
        this.ivCoin = ivCoin;
        this.ivServiceType = ivServiceType;
        this.tvServiceCoinAmount = tvServiceCoinAmount;
        this.tvServiceTitle = tvServiceTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewholderSpecialOccasionOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewholderSpecialOccasionOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the layout root as the return value, which bind needs
        // in order to search its children.
        View root = inflater.inflate(R.layout.viewholder_special_occasion_option, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewholderSpecialOccasionOptionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Order matters only for the error: ivCoin is checked first, so a layout missing both
        // ivCoin and tvServiceTitle reports ivCoin.
        missingId: {
            id = R.id.ivCoin;
            ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
            if (ivCoin == null) {
                break missingId;
            }

            id = R.id.ivServiceType;
            ImageView ivServiceType = ViewBindings.findChildViewById(rootView, id);
            if (ivServiceType == null) {
                break missingId;
            }

            id = R.id.tvServiceCoinAmount;
            AppCompatTextView tvServiceCoinAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvServiceCoinAmount == null) {
                break missingId;
            }

            id = R.id.tvServiceTitle;
            AppCompatTextView tvServiceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvServiceTitle == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, rather than the
            // NullPointerException below.
            return new ViewholderSpecialOccasionOptionBinding((LinearLayout) rootView, ivCoin, ivServiceType,
                    tvServiceCoinAmount, tvServiceTitle);
        }
        // The resource name has the form package:id/entry, for example
        // com.ixnorix.ixnorix:id/ivCoin.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException, so callers cannot tell it apart from
        // other null failures by type alone; only the message text carries the id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
