/*
 * Holds typed references to the fifteen child views of the viewholder_seer_grid layout and to its
 * CardView root, so code filling a grid cell can reach them without repeated lookups. Callers
 * either use one of the two inflate methods, which both end in bind, or pass an already inflated
 * root straight to bind. bind resolves every child by id in a fixed order. It builds the object
 * only when all of them are found; otherwise it throws, naming the first id that is absent. All
 * fields are final and are set once, in the private constructor.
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
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;
import com.ixnorix.ixnorix.util.customview.SquareImageView;

/**
 * Implements ViewBinding, so getRoot must return the top view of the inflated layout. Here that is
 * the CardView passed to the private constructor, and instances come only from bind.
 */
public final class ViewholderSeerGridBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, whose return type is narrowed from View to
     * CardView so callers need no cast.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView ivIcOnVacation;

    @NonNull
    public final ImageView ivSeerOnlineStatus;

    @NonNull
    public final LinearLayout layoutSeerRating;

    @NonNull
    public final LinearLayout llSeerNameAndOnlineContainer;

    @NonNull
    public final ImageView popularTagImageView;

    @NonNull
    public final TextView seerCategoryTextView;

    @NonNull
    public final LinearLayout seerCoinButton;

    @NonNull
    public final ImageView seerLevelImageView;

    @NonNull
    public final TextView seerNameTextView;

    @NonNull
    public final SquareImageView seerPhotoImageView;

    @NonNull
    public final AppCompatTextView seerProfileButton;

    @NonNull
    public final AppCompatRatingBar seerRatingBar;

    @NonNull
    public final AppCompatTextView seerRatingTextView;

    @NonNull
    public final AppCompatTextView seerVoteTextView;

    @NonNull
    public final AppCompatTextView tvSeerCoin;

    /**
     * Private, so the only way to get an instance is bind, which passes only non-null views found
     * under the same root.
     */
    private ViewholderSeerGridBinding(@NonNull CardView rootView, @NonNull ImageView ivIcOnVacation,
            @NonNull ImageView ivSeerOnlineStatus, @NonNull LinearLayout layoutSeerRating,
            @NonNull LinearLayout llSeerNameAndOnlineContainer, @NonNull ImageView popularTagImageView,
            @NonNull TextView seerCategoryTextView, @NonNull LinearLayout seerCoinButton,
            @NonNull ImageView seerLevelImageView, @NonNull TextView seerNameTextView,
            @NonNull SquareImageView seerPhotoImageView, @NonNull AppCompatTextView seerProfileButton,
            @NonNull AppCompatRatingBar seerRatingBar, @NonNull AppCompatTextView seerRatingTextView,
            @NonNull AppCompatTextView seerVoteTextView, @NonNull AppCompatTextView tvSeerCoin) {
        this.rootView = rootView;
        this.ivIcOnVacation = ivIcOnVacation;
        this.ivSeerOnlineStatus = ivSeerOnlineStatus;
        this.layoutSeerRating = layoutSeerRating;
        this.llSeerNameAndOnlineContainer = llSeerNameAndOnlineContainer;
        this.popularTagImageView = popularTagImageView;
        this.seerCategoryTextView = seerCategoryTextView;
        this.seerCoinButton = seerCoinButton;
        this.seerLevelImageView = seerLevelImageView;
        this.seerNameTextView = seerNameTextView;
        this.seerPhotoImageView = seerPhotoImageView;
        this.seerProfileButton = seerProfileButton;
        this.seerRatingBar = seerRatingBar;
        this.seerRatingTextView = seerRatingTextView;
        this.seerVoteTextView = seerVoteTextView;
        this.tvSeerCoin = tvSeerCoin;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container; the caller adds
     * the view itself if it needs to.
     */
    @NonNull
    public static ViewholderSeerGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because parent.addView is called on it
     * directly.
     */
    @NonNull
    public static ViewholderSeerGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false to the inflater even when attaching. With true, LayoutInflater would return
        // parent instead of the new root, and bind would then search the wrong tree. A non-null
        // parent is still used to build layout params for the root.
        View root = inflater.inflate(R.layout.viewholder_seer_grid, parent, false);
        // Attaching after inflation has the same effect as letting the inflater attach, while
        // keeping the layout root in hand for bind.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewholderSeerGridBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labelled block lets each failed lookup jump straight to the exception below, while
        // id still holds the constant that was last tried. Lookups run in a fixed order and stop
        // at the first miss. If seerPhotoImageView, the tenth of fifteen, is absent, the nine
        // before it were found, id equals R.id.seerPhotoImageView, and the last five are never
        // looked up.
        missingId: {
            id = R.id.ivIcOnVacation;
            // findChildViewById searches the views below rootView, and its result is cast to the
            // variable's type. A view with this id but of another class therefore fails with
            // ClassCastException rather than returning null.
            ImageView ivIcOnVacation = ViewBindings.findChildViewById(rootView, id);
            if (ivIcOnVacation == null) {
                break missingId;
            }

            id = R.id.ivSeerOnlineStatus;
            ImageView ivSeerOnlineStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivSeerOnlineStatus == null) {
                break missingId;
            }

            id = R.id.layoutSeerRating;
            LinearLayout layoutSeerRating = ViewBindings.findChildViewById(rootView, id);
            if (layoutSeerRating == null) {
                break missingId;
            }

            id = R.id.llSeerNameAndOnlineContainer;
            LinearLayout llSeerNameAndOnlineContainer = ViewBindings.findChildViewById(rootView, id);
            if (llSeerNameAndOnlineContainer == null) {
                break missingId;
            }

            id = R.id.popularTagImageView;
            ImageView popularTagImageView = ViewBindings.findChildViewById(rootView, id);
            if (popularTagImageView == null) {
                break missingId;
            }

            id = R.id.seerCategoryTextView;
            TextView seerCategoryTextView = ViewBindings.findChildViewById(rootView, id);
            if (seerCategoryTextView == null) {
                break missingId;
            }

            id = R.id.seerCoinButton;
            LinearLayout seerCoinButton = ViewBindings.findChildViewById(rootView, id);
            if (seerCoinButton == null) {
                break missingId;
            }

            id = R.id.seerLevelImageView;
            ImageView seerLevelImageView = ViewBindings.findChildViewById(rootView, id);
            if (seerLevelImageView == null) {
                break missingId;
            }

            id = R.id.seerNameTextView;
            TextView seerNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (seerNameTextView == null) {
                break missingId;
            }

            id = R.id.seerPhotoImageView;
            SquareImageView seerPhotoImageView = ViewBindings.findChildViewById(rootView, id);
            if (seerPhotoImageView == null) {
                break missingId;
            }

            id = R.id.seerProfileButton;
            AppCompatTextView seerProfileButton = ViewBindings.findChildViewById(rootView, id);
            if (seerProfileButton == null) {
                break missingId;
            }

            id = R.id.seerRatingBar;
            AppCompatRatingBar seerRatingBar = ViewBindings.findChildViewById(rootView, id);
            if (seerRatingBar == null) {
                break missingId;
            }

            id = R.id.seerRatingTextView;
            AppCompatTextView seerRatingTextView = ViewBindings.findChildViewById(rootView, id);
            if (seerRatingTextView == null) {
                break missingId;
            }

            id = R.id.seerVoteTextView;
            AppCompatTextView seerVoteTextView = ViewBindings.findChildViewById(rootView, id);
            if (seerVoteTextView == null) {
                break missingId;
            }

            id = R.id.tvSeerCoin;
            AppCompatTextView tvSeerCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvSeerCoin == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups returned non-null. The cast assumes the
            // layout's top element is a CardView; any other root type throws ClassCastException
            // here, after every child lookup has already succeeded.
            return new ViewholderSeerGridBinding((CardView) rootView, ivIcOnVacation, ivSeerOnlineStatus,
                    layoutSeerRating, llSeerNameAndOnlineContainer, popularTagImageView, seerCategoryTextView,
                    seerCoinButton, seerLevelImageView, seerNameTextView, seerPhotoImageView, seerProfileButton,
                    seerRatingBar, seerRatingTextView, seerVoteTextView, tvSeerCoin);
        }
        // Turns the numeric id into its full resource name, such as
        // com.ixnorix.ixnorix:id/tvSeerCoin, so the message points at the layout entry. A
        // plain NullPointerException is thrown, so any caller catching that type also catches this
        // failure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
