/*
 * Binds the viewholder_shop layout, a LinearLayout root whose five children are all TextViews,
 * including the one used as a buy button. Either inflate overload ends in bind, which looks up
 * each child by id and fails fast with a NullPointerException naming the first id that is absent.
 * Holders keep the returned object and read its final fields instead of searching the tree again.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;

/**
 * Every public field is a TextView, so each matching layout element must be a TextView or a
 * subclass, shopBuyButton included.
 */
public final class ViewholderShopBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView shopBuyButton;

    @NonNull
    public final TextView tvNeedUpdate;

    @NonNull
    public final TextView tvShopBonus;

    @NonNull
    public final TextView tvShopCoinAmount;

    @NonNull
    public final TextView tvShopTitle;

    private ViewholderShopBinding(@NonNull LinearLayout rootView, @NonNull TextView shopBuyButton,
            @NonNull TextView tvNeedUpdate, @NonNull TextView tvShopBonus, @NonNull TextView tvShopCoinAmount,
            @NonNull TextView tvShopTitle) {
        this.rootView = rootView;
        this.shopBuyButton = shopBuyButton;
        this.tvNeedUpdate = tvNeedUpdate;
        this.tvShopBonus = tvShopBonus;
        this.tvShopCoinAmount = tvShopCoinAmount;
        this.tvShopTitle = tvShopTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewholderShopBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, no layout params from any container are generated for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewholderShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the returned view as the layout root; parent, when not null, only supplies
        // layout params.
        View root = inflater.inflate(R.layout.viewholder_shop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewholderShopBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The five lookups run in field order, and the first null ends the block with id set to
        // that view's constant. For example, if tvShopBonus is absent, shopBuyButton and
        // tvNeedUpdate were found, and tvShopCoinAmount and tvShopTitle are never looked up.
        missingId: {
            id = R.id.shopBuyButton;
            TextView shopBuyButton = ViewBindings.findChildViewById(rootView, id);
            if (shopBuyButton == null) {
                break missingId;
            }

            id = R.id.tvNeedUpdate;
            TextView tvNeedUpdate = ViewBindings.findChildViewById(rootView, id);
            if (tvNeedUpdate == null) {
                break missingId;
            }

            id = R.id.tvShopBonus;
            TextView tvShopBonus = ViewBindings.findChildViewById(rootView, id);
            if (tvShopBonus == null) {
                break missingId;
            }

            id = R.id.tvShopCoinAmount;
            TextView tvShopCoinAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvShopCoinAmount == null) {
                break missingId;
            }

            id = R.id.tvShopTitle;
            TextView tvShopTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvShopTitle == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a LinearLayout; otherwise
            // ClassCastException is thrown after all five lookups succeed.
            return new ViewholderShopBinding((LinearLayout) rootView, shopBuyButton, tvNeedUpdate, tvShopBonus,
                    tvShopCoinAmount, tvShopTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
