/*
 * Gives typed access to the five child views of the viewholder_seer_reply_countdown layout, whose
 * root is a ConstraintLayout. Instances come only from bind, reached either directly or through
 * the inflate pair, and bind refuses to build one unless every child id resolves. The fields are
 * final, so a binding always points at the views found when it was created.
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
import com.ixnorix.ixnorix.util.customview.CircularProgressBar;

public final class ViewholderSeerReplyCountdownBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivReply;

    /**
     * Typed as the app's own CircularProgressBar, so the layout element with this id must be that
     * class; any other class fails in bind with ClassCastException.
     */
    @NonNull
    public final CircularProgressBar progressBarCountdown;

    @NonNull
    public final TextView tvCloseQuestionTitle;

    @NonNull
    public final AppCompatTextView tvDetail;

    @NonNull
    public final AppCompatTextView tvTitle;

    private ViewholderSeerReplyCountdownBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivReply,
            @NonNull CircularProgressBar progressBarCountdown, @NonNull TextView tvCloseQuestionTitle,
            @NonNull AppCompatTextView tvDetail, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.ivReply = ivReply;
        this.progressBarCountdown = progressBarCountdown;
        this.tvCloseQuestionTitle = tvCloseQuestionTitle;
        this.tvDetail = tvDetail;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewholderSeerReplyCountdownBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewholderSeerReplyCountdownBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is false so the inflater returns the new root rather than parent,
        // which is what bind needs; attaching is done by hand on the next lines.
        View root = inflater.inflate(R.layout.viewholder_seer_reply_countdown, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewholderSeerReplyCountdownBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Checks ids in declaration order and leaves the block at the first null, so id names the
        // first missing view. With ivReply present but progressBarCountdown absent, the exception
        // reports progressBarCountdown and the three later views are not searched.
        missingId: {
            id = R.id.ivReply;
            ImageView ivReply = ViewBindings.findChildViewById(rootView, id);
            if (ivReply == null) {
                break missingId;
            }

            id = R.id.progressBarCountdown;
            CircularProgressBar progressBarCountdown = ViewBindings.findChildViewById(rootView, id);
            if (progressBarCountdown == null) {
                break missingId;
            }

            id = R.id.tvCloseQuestionTitle;
            TextView tvCloseQuestionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCloseQuestionTitle == null) {
                break missingId;
            }

            id = R.id.tvDetail;
            AppCompatTextView tvDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvDetail == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all five children are found.
            return new ViewholderSeerReplyCountdownBinding((ConstraintLayout) rootView, ivReply,
                    progressBarCountdown, tvCloseQuestionTitle, tvDetail, tvTitle);
        }
        // getResourceName turns the int id into a package:id/name string for the message. It
        // throws Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
