/*
 * Binds the fragment_task layout, whose RelativeLayout root holds a Toolbar, a SwitchCompat, an
 * AppCompatButton, a SwipeRefreshLayout, a RecyclerView, ConstraintLayout helpers, several
 * ImageViews and several TextViews. inflate loads the layout and passes the root to bind, which
 * looks up twenty-two children by id in field order. The root itself fills a twenty-third public
 * field, fragmentTaskLayout. The constructor is private, so every public field is non-null on any
 * instance. A missing child makes bind throw a NullPointerException naming the first id that
 * failed.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixnorix.ixnorix.R;
import com.ixnorix.ixnorix.util.customview.UnreadTextView;

/**
 * Instances exist only through bind, which checks each lookup before calling the private
 * constructor.
 */
public final class FragmentTaskBinding implements ViewBinding {
    /**
     * rootView and fragmentTaskLayout hold the same RelativeLayout, because bind passes rootView
     * for both.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView annualLeaveText;

    /**
     * Barrier is a ConstraintLayout helper rather than visible content, yet it is still a required
     * lookup, so removing it from the layout makes bind throw.
     */
    @NonNull
    public final Barrier barrierTop;

    /**
     * Declared as a TextView, so the view under this id must be a TextView or a subclass; any
     * other type fails the assignment in bind.
     */
    @NonNull
    public final TextView btnDisablePowerSaver;

    @NonNull
    public final ConstraintLayout clBoxDisablePowerSaver;

    @NonNull
    public final ImageView closeCautionViewButton;

    /**
     * Not a child lookup: bind assigns the root view itself here.
     */
    @NonNull
    public final RelativeLayout fragmentTaskLayout;

    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so setting
     * visibility on this one field shows or hides that whole set together.
     */
    @NonNull
    public final Group groupOnlineType;

    @NonNull
    public final TextView labelOnline;

    @NonNull
    public final AppCompatButton onlineButton;

    @NonNull
    public final RecyclerView recyclerViewTasks;

    /**
     * The five status ImageViews are separate required lookups; each one must be present for bind
     * to succeed.
     */
    @NonNull
    public final ImageView statusLive;

    @NonNull
    public final ImageView statusOccasion;

    @NonNull
    public final ImageView statusQuestion;

    @NonNull
    public final ImageView statusTrial;

    @NonNull
    public final ImageView statusVoiceCall;

    @NonNull
    public final SwitchCompat switchAnnualLeave;

    @NonNull
    public final SwipeRefreshLayout tasksSwipeRefreshLayout;

    @NonNull
    public final TextView textDetail;

    @NonNull
    public final TextView textOnlineType;

    @NonNull
    public final TextView tvTaskTitle;

    @NonNull
    public final TextView tvToolbarTitle;

    /**
     * UnreadTextView is a project type, so the layout must declare that class or a subclass under
     * this id for the assignment in bind to succeed.
     */
    @NonNull
    public final UnreadTextView tvUnreadCount;

    @NonNull
    public final Toolbar userProfileToolbar;

    /**
     * Takes the twenty-four references in field order; called only from bind after every check has
     * passed.
     */
    private FragmentTaskBinding(@NonNull RelativeLayout rootView, @NonNull TextView annualLeaveText,
            @NonNull Barrier barrierTop, @NonNull TextView btnDisablePowerSaver,
            @NonNull ConstraintLayout clBoxDisablePowerSaver, @NonNull ImageView closeCautionViewButton,
            @NonNull RelativeLayout fragmentTaskLayout, @NonNull Group groupOnlineType, @NonNull TextView labelOnline,
            @NonNull AppCompatButton onlineButton, @NonNull RecyclerView recyclerViewTasks,
            @NonNull ImageView statusLive, @NonNull ImageView statusOccasion, @NonNull ImageView statusQuestion,
            @NonNull ImageView statusTrial, @NonNull ImageView statusVoiceCall,
            @NonNull SwitchCompat switchAnnualLeave, @NonNull SwipeRefreshLayout tasksSwipeRefreshLayout,
            @NonNull TextView textDetail, @NonNull TextView textOnlineType, @NonNull TextView tvTaskTitle,
            @NonNull TextView tvToolbarTitle, @NonNull UnreadTextView tvUnreadCount, @NonNull Toolbar userProfileToolbar) {
        this.rootView = rootView;
        this.annualLeaveText = annualLeaveText;
        this.barrierTop = barrierTop;
        this.btnDisablePowerSaver = btnDisablePowerSaver;
        this.clBoxDisablePowerSaver = clBoxDisablePowerSaver;
        this.closeCautionViewButton = closeCautionViewButton;
        this.fragmentTaskLayout = fragmentTaskLayout;
        this.groupOnlineType = groupOnlineType;
        this.labelOnline = labelOnline;
        this.onlineButton = onlineButton;
        this.recyclerViewTasks = recyclerViewTasks;
        this.statusLive = statusLive;
        this.statusOccasion = statusOccasion;
        this.statusQuestion = statusQuestion;
        this.statusTrial = statusTrial;
        this.statusVoiceCall = statusVoiceCall;
        this.switchAnnualLeave = switchAnnualLeave;
        this.tasksSwipeRefreshLayout = tasksSwipeRefreshLayout;
        this.textDetail = textDetail;
        this.textOnlineType = textOnlineType;
        this.tvTaskTitle = tvTaskTitle;
        this.tvToolbarTitle = tvToolbarTitle;
        this.tvUnreadCount = tvUnreadCount;
        this.userProfileToolbar = userProfileToolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): with no parent, the root gets no parent layout
     * params and stays detached.
     */
    @NonNull
    public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater with attach set to false, so it only supplies layout params;
     * addView then attaches the root, which needs a non-null parent when attachToParent is true.
     * If bind throws afterwards, the root has already been added.
     */
    @NonNull
    public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTaskBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Any break exits this labeled block with id holding the id just tried, skipping the
        // return and falling through to the throw. Lookups run in field order, so when several
        // views are missing only the first is reported; for example, with annualLeaveText and
        // tvUnreadCount both absent, the message names annualLeaveText.
        missingId: {
            id = R.id.annualLeaveText;
            TextView annualLeaveText = ViewBindings.findChildViewById(rootView, id);
            if (annualLeaveText == null) {
                break missingId;
            }

            id = R.id.barrierTop;
            Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
            if (barrierTop == null) {
                break missingId;
            }

            id = R.id.btnDisablePowerSaver;
            TextView btnDisablePowerSaver = ViewBindings.findChildViewById(rootView, id);
            if (btnDisablePowerSaver == null) {
                break missingId;
            }

            id = R.id.clBoxDisablePowerSaver;
            ConstraintLayout clBoxDisablePowerSaver = ViewBindings.findChildViewById(rootView, id);
            if (clBoxDisablePowerSaver == null) {
                break missingId;
            }

            id = R.id.closeCautionViewButton;
            ImageView closeCautionViewButton = ViewBindings.findChildViewById(rootView, id);
            if (closeCautionViewButton == null) {
                break missingId;
            }

            // The root cast comes after the first five lookups. If one of those five is missing,
            // the missing-view error is raised first. If all five are present but the root has the
            // wrong type, bind fails here with ClassCastException.
            RelativeLayout fragmentTaskLayout = (RelativeLayout) rootView;

            id = R.id.groupOnlineType;
            Group groupOnlineType = ViewBindings.findChildViewById(rootView, id);
            if (groupOnlineType == null) {
                break missingId;
            }

            id = R.id.labelOnline;
            TextView labelOnline = ViewBindings.findChildViewById(rootView, id);
            if (labelOnline == null) {
                break missingId;
            }

            id = R.id.onlineButton;
            AppCompatButton onlineButton = ViewBindings.findChildViewById(rootView, id);
            if (onlineButton == null) {
                break missingId;
            }

            id = R.id.recyclerViewTasks;
            RecyclerView recyclerViewTasks = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewTasks == null) {
                break missingId;
            }

            id = R.id.statusLive;
            ImageView statusLive = ViewBindings.findChildViewById(rootView, id);
            if (statusLive == null) {
                break missingId;
            }

            id = R.id.statusOccasion;
            ImageView statusOccasion = ViewBindings.findChildViewById(rootView, id);
            if (statusOccasion == null) {
                break missingId;
            }

            id = R.id.statusQuestion;
            ImageView statusQuestion = ViewBindings.findChildViewById(rootView, id);
            if (statusQuestion == null) {
                break missingId;
            }

            id = R.id.statusTrial;
            ImageView statusTrial = ViewBindings.findChildViewById(rootView, id);
            if (statusTrial == null) {
                break missingId;
            }

            id = R.id.statusVoiceCall;
            ImageView statusVoiceCall = ViewBindings.findChildViewById(rootView, id);
            if (statusVoiceCall == null) {
                break missingId;
            }

            id = R.id.switchAnnualLeave;
            SwitchCompat switchAnnualLeave = ViewBindings.findChildViewById(rootView, id);
            if (switchAnnualLeave == null) {
                break missingId;
            }

            id = R.id.tasksSwipeRefreshLayout;
            SwipeRefreshLayout tasksSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (tasksSwipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.textDetail;
            TextView textDetail = ViewBindings.findChildViewById(rootView, id);
            if (textDetail == null) {
                break missingId;
            }

            id = R.id.textOnlineType;
            TextView textOnlineType = ViewBindings.findChildViewById(rootView, id);
            if (textOnlineType == null) {
                break missingId;
            }

            id = R.id.tvTaskTitle;
            TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTaskTitle == null) {
                break missingId;
            }

            id = R.id.tvToolbarTitle;
            TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvToolbarTitle == null) {
                break missingId;
            }

            id = R.id.tvUnreadCount;
            UnreadTextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
            if (tvUnreadCount == null) {
                break missingId;
            }

            id = R.id.userProfileToolbar;
            Toolbar userProfileToolbar = ViewBindings.findChildViewById(rootView, id);
            if (userProfileToolbar == null) {
                break missingId;
            }

            // Reached only after all twenty-two lookups return non-null; the second cast of
            // rootView gives the same object as fragmentTaskLayout.
            return new FragmentTaskBinding((RelativeLayout) rootView, annualLeaveText, barrierTop,
                    btnDisablePowerSaver, clBoxDisablePowerSaver, closeCautionViewButton, fragmentTaskLayout,
                    groupOnlineType, labelOnline, onlineButton, recyclerViewTasks, statusLive, statusOccasion,
                    statusQuestion, statusTrial, statusVoiceCall, switchAnnualLeave, tasksSwipeRefreshLayout,
                    textDetail, textOnlineType, tvTaskTitle, tvToolbarTitle, tvUnreadCount, userProfileToolbar);
        }
        // getResourceName gives "package:type/entry", e.g.
        // "com.ixnorix.ixnorix:id/tvUnreadCount".
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null keeps the guarantee that no partly bound instance is
        // ever created.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
