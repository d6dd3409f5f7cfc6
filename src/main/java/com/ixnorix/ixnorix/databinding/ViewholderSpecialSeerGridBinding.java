/*
 * Gives typed access to the ten child views of viewholder_special_seer_grid, a layout with a
 * CardView root. It shares ids such as seerCoinButton and tvSeerCoin with viewholder_seer_grid.
 * R.id values are app-wide, but each binding searches only within its own root, so the two never
 * mix. As in the other bindings, inflate creates the view tree without attaching it, optionally
 * adds it to the parent, and passes the root to bind. bind either returns a complete binding or
 * throws for the first id it cannot find.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;
import com.ixnorix.ixnorix.util.customview.SquareImageView;

/**
 * Final, and built only by bind, so each instance holds ten non-null child views plus the CardView
 * root.
 */
public final class ViewholderSpecialSeerGridBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView ivOnlineStatus;

    @NonNull
    public final ImageView ivPhoto;

    @NonNull
    public final LinearLayout llNameAndOnlineContainer;

    @NonNull
    public final LinearLayout seerCoinButton;

    /**
     * A SquareImageView from the app's customview package; the layout element with this id must be
     * of that class, or bind fails with ClassCastException.
     */
    @NonNull
    public final SquareImageView sivIvPhotoGide;

    @NonNull
    public final TextView tvFreeQuota;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNumberPredictionDesc;

    @NonNull
    public final AppCompatTextView tvSeerCoin;

    /**
     * Declared as TextView, so the view with id vGuide must be a TextView or a subclass.
     */
    @NonNull
    public final TextView vGuide;

    /**
     * Private. The argument order must match the call at the end of bind, because several
     * parameters share a type and a swap would still compile.
     */
    private ViewholderSpecialSeerGridBinding(@NonNull CardView rootView, @NonNull ImageView ivOnlineStatus,
            @NonNull ImageView ivPhoto, @NonNull LinearLayout llNameAndOnlineContainer,
            @NonNull LinearLayout seerCoinButton, @NonNull SquareImageView sivIvPhotoGide,
            @NonNull TextView tvFreeQuota, @NonNull TextView tvName, @NonNull TextView tvNumberPredictionDesc,
            @NonNull AppCompatTextView tvSeerCoin, @NonNull TextView vGuide) {
        this.rootView = rootView;
        this.ivOnlineStatus = ivOnlineStatus;
        this.ivPhoto = ivPhoto;
        this.llNameAndOnlineContainer = llNameAndOnlineContainer;
        this.seerCoinButton = seerCoinButton;
        this.sivIvPhotoGide = sivIvPhotoGide;
        this.tvFreeQuota = tvFreeQuota;
        this.tvName = tvName;
        this.tvNumberPredictionDesc = tvNumberPredictionDesc;
        this.tvSeerCoin = tvSeerCoin;
        this.vGuide = vGuide;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewholderSpecialSeerGridBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewholderSpecialSeerGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the new CardView root itself; with true it would return
        // parent, and bind would look in the wrong tree.
        View root = inflater.inflate(R.layout.viewholder_special_seer_grid, parent, false);
        if (attachToParent) {
            // Calling with attachToParent true and a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewholderSpecialSeerGridBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Ten lookups run in field order, and the labelled break skips to the throw with id still
        // holding the constant that failed. If tvName, the seventh, is missing, six views were
        // found, id is R.id.tvName, and tvNumberPredictionDesc, tvSeerCoin and vGuide are not
        // searched.
        missingId: {
            id = R.id.ivOnlineStatus;
            ImageView ivOnlineStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivOnlineStatus == null) {
                break missingId;
            }

            id = R.id.ivPhoto;
            ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = R.id.llNameAndOnlineContainer;
            LinearLayout llNameAndOnlineContainer = ViewBindings.findChildViewById(rootView, id);
            if (llNameAndOnlineContainer == null) {
                break missingId;
            }

            id = R.id.seerCoinButton;
            LinearLayout seerCoinButton = ViewBindings.findChildViewById(rootView, id);
            if (seerCoinButton == null) {
                break missingId;
            }

            id = R.id.sivIvPhotoGide;
            SquareImageView sivIvPhotoGide = ViewBindings.findChildViewById(rootView, id);
            if (sivIvPhotoGide == null) {
                break missingId;
            }

            id = R.id.tvFreeQuota;
            TextView tvFreeQuota = ViewBindings.findChildViewById(rootView, id);
            if (tvFreeQuota == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvNumberPredictionDesc;
            TextView tvNumberPredictionDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvNumberPredictionDesc == null) {
                break missingId;
            }

            id = R.id.tvSeerCoin;
            AppCompatTextView tvSeerCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvSeerCoin == null) {
                break missingId;
            }

            id = R.id.vGuide;
            TextView vGuide = ViewBindings.findChildViewById(rootView, id);
            if (vGuide == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeed; the cast requires the layout root to be a
            // CardView.
            return new ViewholderSpecialSeerGridBinding((CardView) rootView, ivOnlineStatus, ivPhoto,
                    llNameAndOnlineContainer, seerCoinButton, sivIvPhotoGide, tvFreeQuota, tvName, tvNumberPredictionDesc,
                    tvSeerCoin, vGuide);
        }
        // The numeric id is turned back into its resource name for the message, for example
        // com.ixnorix.ixnorix:id/tvName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
