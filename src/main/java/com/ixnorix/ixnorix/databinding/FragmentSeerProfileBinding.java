/*
 * Wraps a view tree inflated from fragment_seer_profile in an object whose public final fields
 * hold typed references to its views, so callers read a view through a field instead of looking it
 * up by id each time. Callers enter through either inflate overload, which inflates the layout and
 * passes the root to bind, or call bind directly on a root they already hold. bind looks up every
 * id under the root in a fixed order, stops at the first one it cannot find and throws with that
 * id's resource name. When all are found, it hands them to the private constructor, which only
 * stores them, and getRoot returns the root the object was built on.
 */
package com.ixnorix.ixnorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixnorix.ixnorix.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;

/**
 * ViewBinding for {@code fragment_seer_profile.xml}.
 */
public final class FragmentSeerProfileBinding implements ViewBinding {
    /**
     * Root the binding was built on. bind casts the view it receives to CoordinatorLayout, so a
     * root of any other class fails there with ClassCastException. The field is private and
     * reached through getRoot, which the ViewBinding interface requires.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * The field name matches R.id.boxFlexSkilss, which bind looks up. The id comes from the layout
     * resource, so the spelling there decides what bind searches for; renaming this field alone
     * changes nothing at runtime.
     */
    @NonNull
    public final FrameLayout boxFlexSkilss;

    @NonNull
    public final LinearLayout boxLevel;

    @NonNull
    public final LinearLayout boxOnlineSchedule;

    @NonNull
    public final LinearLayout boxRate;

    /**
     * A ConstraintLayout, while most neighbouring box fields are LinearLayout. The declared type
     * must match the class the layout actually uses for this id, or bind fails with
     * ClassCastException before the null check is reached.
     */
    @NonNull
    public final ConstraintLayout boxReplyAvg;

    @NonNull
    public final LinearLayout boxReview;

    @NonNull
    public final ConstraintLayout clCommentFilterAll;

    @NonNull
    public final ConstraintLayout clCommentFilterOrder;

    @NonNull
    public final ConstraintLayout clCommentFilterRating;

    @NonNull
    public final ConstraintLayout clCommentFilterType;

    /**
     * One of four ImageView fields, coinIcon1 to coinIcon4. Each has its own id, lookup and null
     * check in bind, so the layout must declare all four.
     */
    @NonNull
    public final ImageView coinIcon1;

    @NonNull
    public final ImageView coinIcon2;

    @NonNull
    public final ImageView coinIcon3;

    @NonNull
    public final ImageView coinIcon4;

    /**
     * Stored as found. Nothing in this class sets an adapter or layout manager, so the code that
     * owns the binding must do that before the list can show anything.
     */
    @NonNull
    public final RecyclerView commentRecyclerView;

    /**
     * Typed as ItemDividerBinding rather than a View. bind finds the view under
     * R.id.dividerOnlineSchedule and wraps it with ItemDividerBinding.bind, so the views inside
     * are reached through that object, not through this class.
     */
    @NonNull
    public final ItemDividerBinding dividerOnlineSchedule;

    /**
     * FlexboxLayout from the Google flexbox library, which must be on the classpath for this class
     * to load.
     */
    @NonNull
    public final FlexboxLayout flexSkills;

    @NonNull
    public final ImageView ivAvgReply;

    @NonNull
    public final ImageView ivFilterByRating;

    @NonNull
    public final ImageView ivFilterByRatingDropdown;

    @NonNull
    public final ImageView ivFilterByTypeDropdown;

    @NonNull
    public final ImageView ivMenuPolicy;

    @NonNull
    public final ImageView ivOrderCommentBy;

    @NonNull
    public final ImageView ivPopular;

    @NonNull
    public final ImageView ivSeerAvatar;

    @NonNull
    public final ImageView ivSeerLevel;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final LinearLayout layoutReviewFilter;

    @NonNull
    public final ImageView liveImageView;

    @NonNull
    public final ConstraintLayout liveServiceInfoLayout;

    @NonNull
    public final TextView liveServiceTextView;

    /**
     * AppBarLayout from the Material Components library, stored without any scroll behaviour or
     * listener being attached here.
     */
    @NonNull
    public final AppBarLayout mainAppbar;

    @NonNull
    public final LinearLayout menuRulesButton;

    @NonNull
    public final LinearLayout menuSettingButton;

    @NonNull
    public final ImageView occasionImageView;

    @NonNull
    public final ConstraintLayout occasionServiceInfoLayout;

    @NonNull
    public final TextView occasionServiceTextView;

    /**
     * First of five ProgressBar fields, progressVote1 to progressVote5. Nothing here sets their
     * max or progress; those come from the layout or from the caller.
     */
    @NonNull
    public final ProgressBar progressVote1;

    @NonNull
    public final ProgressBar progressVote2;

    @NonNull
    public final ProgressBar progressVote3;

    @NonNull
    public final ProgressBar progressVote4;

    @NonNull
    public final ProgressBar progressVote5;

    @NonNull
    public final ImageView questionImageView;

    @NonNull
    public final ConstraintLayout questionServiceInfoLayout;

    @NonNull
    public final TextView questionServiceTextView;

    /**
     * First of five AppCompatRatingBar fields. The lookup in bind casts to the AppCompat class, so
     * the layout must produce that class or a subclass for this id.
     */
    @NonNull
    public final AppCompatRatingBar ratingBar1;

    @NonNull
    public final AppCompatRatingBar ratingBar2;

    @NonNull
    public final AppCompatRatingBar ratingBar3;

    @NonNull
    public final AppCompatRatingBar ratingBar4;

    @NonNull
    public final AppCompatRatingBar ratingBar5;

    @NonNull
    public final TextView reviewTitleTextView;

    @NonNull
    public final LinearLayout seerEditProfileButton;

    @NonNull
    public final ImageView seerFilterImageView;

    /**
     * The references are taken once, at bind time. A view added to the tree later is not picked
     * up, and a view removed later is still held by its field.
     */
    @NonNull
    public final NestedScrollView seerProfileScrollView;

    /**
     * No refresh listener is registered here. The owner of the binding has to attach one and reset
     * the refreshing state itself.
     */
    @NonNull
    public final SwipeRefreshLayout seerProfileSwipeRefreshLayout;

    /**
     * This is androidx.appcompat.widget.Toolbar, not android.widget.Toolbar. A layout using the
     * platform class for this id would fail the cast in bind.
     */
    @NonNull
    public final Toolbar seerProfileToolbar;

    @NonNull
    public final TextView seerProfileToolbarTitle;

    /**
     * The androidx.viewpager ViewPager, not ViewPager2. No adapter is set by this class.
     */
    @NonNull
    public final ViewPager seerProfileViewPager;

    @NonNull
    public final ImageView trialImageView;

    @NonNull
    public final ConstraintLayout trialServiceInfoLayout;

    @NonNull
    public final TextView trialServiceTextView;

    @NonNull
    public final TextView tvAllCommentCount;

    @NonNull
    public final TextView tvAllCommentTitle;

    @NonNull
    public final TextView tvAvgReplyTime;

    /**
     * Held like every other TextView. Whether it is shown or hidden is left to whoever uses the
     * binding.
     */
    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvFilterByRating;

    @NonNull
    public final TextView tvFilterByRatingInfo;

    @NonNull
    public final TextView tvFilterByType;

    @NonNull
    public final TextView tvFilterByTypeInfo;

    @NonNull
    public final TextView tvMenuPolicy;

    @NonNull
    public final TextView tvMenuSetting;

    @NonNull
    public final TextView tvOnlineSchedule;

    @NonNull
    public final TextView tvOrderCommentBy;

    @NonNull
    public final TextView tvOrderCommentInfo;

    @NonNull
    public final TextView tvReceiverName;

    @NonNull
    public final TextView tvSeerDescription;

    @NonNull
    public final TextView tvSeerLevelTitle;

    @NonNull
    public final TextView tvSeerLivePrice;

    @NonNull
    public final TextView tvSeerOccasionQuestionPrice;

    @NonNull
    public final TextView tvSeerQuestionPrice;

    @NonNull
    public final TextView tvSeerRate;

    @NonNull
    public final TextView tvSeerTotalLive;

    @NonNull
    public final TextView tvSeerTotalOccasionQuestion;

    @NonNull
    public final TextView tvSeerTotalQuestion;

    @NonNull
    public final TextView tvSeerTotalRate;

    @NonNull
    public final TextView tvSeerTotalTrial;

    @NonNull
    public final TextView tvSeerTrialPrice;

    /**
     * First of five TextView fields, tvTotalVote1 to tvTotalVote5. bind checks each one on its own
     * and does not relate them to the progress or rating bars with the same numbers.
     */
    @NonNull
    public final TextView tvTotalVote1;

    @NonNull
    public final TextView tvTotalVote2;

    @NonNull
    public final TextView tvTotalVote3;

    @NonNull
    public final TextView tvTotalVote4;

    @NonNull
    public final TextView tvTotalVote5;

    /**
     * Private so that instances come only from bind, which checks every view first. It takes the
     * root plus one argument per field, in the order the fields are declared. The call in bind
     * passes them by position, so adding or reordering a parameter must be mirrored there. Many
     * neighbouring parameters share a type, such as TextView or ImageView, so a swap would still
     * compile and would quietly bind the wrong view to a field.
     */
    private FragmentSeerProfileBinding(@NonNull CoordinatorLayout rootView,
            @NonNull FrameLayout boxFlexSkilss, @NonNull LinearLayout boxLevel,
            @NonNull LinearLayout boxOnlineSchedule, @NonNull LinearLayout boxRate,
            @NonNull ConstraintLayout boxReplyAvg, @NonNull LinearLayout boxReview,
            @NonNull ConstraintLayout clCommentFilterAll,
            @NonNull ConstraintLayout clCommentFilterOrder,
            @NonNull ConstraintLayout clCommentFilterRating,
            @NonNull ConstraintLayout clCommentFilterType, @NonNull ImageView coinIcon1,
            @NonNull ImageView coinIcon2, @NonNull ImageView coinIcon3,
            @NonNull ImageView coinIcon4, @NonNull RecyclerView commentRecyclerView,
            @NonNull ItemDividerBinding dividerOnlineSchedule, @NonNull FlexboxLayout flexSkills,
            @NonNull ImageView ivAvgReply, @NonNull ImageView ivFilterByRating,
            @NonNull ImageView ivFilterByRatingDropdown, @NonNull ImageView ivFilterByTypeDropdown,
            @NonNull ImageView ivMenuPolicy, @NonNull ImageView ivOrderCommentBy,
            @NonNull ImageView ivPopular, @NonNull ImageView ivSeerAvatar,
            @NonNull ImageView ivSeerLevel, @NonNull ImageView ivShare,
            @NonNull LinearLayout layoutReviewFilter, @NonNull ImageView liveImageView,
            @NonNull ConstraintLayout liveServiceInfoLayout,
            @NonNull TextView liveServiceTextView, @NonNull AppBarLayout mainAppbar,
            @NonNull LinearLayout menuRulesButton, @NonNull LinearLayout menuSettingButton,
            @NonNull ImageView occasionImageView,
            @NonNull ConstraintLayout occasionServiceInfoLayout,
            @NonNull TextView occasionServiceTextView, @NonNull ProgressBar progressVote1,
            @NonNull ProgressBar progressVote2, @NonNull ProgressBar progressVote3,
            @NonNull ProgressBar progressVote4, @NonNull ProgressBar progressVote5,
            @NonNull ImageView questionImageView,
            @NonNull ConstraintLayout questionServiceInfoLayout,
            @NonNull TextView questionServiceTextView, @NonNull AppCompatRatingBar ratingBar1,
            @NonNull AppCompatRatingBar ratingBar2, @NonNull AppCompatRatingBar ratingBar3,
            @NonNull AppCompatRatingBar ratingBar4, @NonNull AppCompatRatingBar ratingBar5,
            @NonNull TextView reviewTitleTextView, @NonNull LinearLayout seerEditProfileButton,
            @NonNull ImageView seerFilterImageView,
            @NonNull NestedScrollView seerProfileScrollView,
            @NonNull SwipeRefreshLayout seerProfileSwipeRefreshLayout,
            @NonNull Toolbar seerProfileToolbar, @NonNull TextView seerProfileToolbarTitle,
            @NonNull ViewPager seerProfileViewPager, @NonNull ImageView trialImageView,
            @NonNull ConstraintLayout trialServiceInfoLayout,
            @NonNull TextView trialServiceTextView, @NonNull TextView tvAllCommentCount,
            @NonNull TextView tvAllCommentTitle, @NonNull TextView tvAvgReplyTime,
            @NonNull TextView tvEmpty, @NonNull TextView tvFilterByRating,
            @NonNull TextView tvFilterByRatingInfo, @NonNull TextView tvFilterByType,
            @NonNull TextView tvFilterByTypeInfo, @NonNull TextView tvMenuPolicy,
            @NonNull TextView tvMenuSetting, @NonNull TextView tvOnlineSchedule,
            @NonNull TextView tvOrderCommentBy, @NonNull TextView tvOrderCommentInfo,
            @NonNull TextView tvReceiverName, @NonNull TextView tvSeerDescription,
            @NonNull TextView tvSeerLevelTitle, @NonNull TextView tvSeerLivePrice,
            @NonNull TextView tvSeerOccasionQuestionPrice,
            @NonNull TextView tvSeerQuestionPrice, @NonNull TextView tvSeerRate,
            @NonNull TextView tvSeerTotalLive, @NonNull TextView tvSeerTotalOccasionQuestion,
            @NonNull TextView tvSeerTotalQuestion, @NonNull TextView tvSeerTotalRate,
            @NonNull TextView tvSeerTotalTrial, @NonNull TextView tvSeerTrialPrice,
            @NonNull TextView tvTotalVote1, @NonNull TextView tvTotalVote2,
            @NonNull TextView tvTotalVote3, @NonNull TextView tvTotalVote4,
            @NonNull TextView tvTotalVote5) {
        // Only reference assignments. No view is read or changed, so constructing a binding has no
        // side effects on the view tree.
        this.rootView = rootView;
        this.boxFlexSkilss = boxFlexSkilss;
        this.boxLevel = boxLevel;
        this.boxOnlineSchedule = boxOnlineSchedule;
        this.boxRate = boxRate;
        this.boxReplyAvg = boxReplyAvg;
        this.boxReview = boxReview;
        this.clCommentFilterAll = clCommentFilterAll;
        this.clCommentFilterOrder = clCommentFilterOrder;
        this.clCommentFilterRating = clCommentFilterRating;
        this.clCommentFilterType = clCommentFilterType;
        this.coinIcon1 = coinIcon1;
        this.coinIcon2 = coinIcon2;
        this.coinIcon3 = coinIcon3;
        this.coinIcon4 = coinIcon4;
        this.commentRecyclerView = commentRecyclerView;
        this.dividerOnlineSchedule = dividerOnlineSchedule;
        this.flexSkills = flexSkills;
        this.ivAvgReply = ivAvgReply;
        this.ivFilterByRating = ivFilterByRating;
        this.ivFilterByRatingDropdown = ivFilterByRatingDropdown;
        this.ivFilterByTypeDropdown = ivFilterByTypeDropdown;
        this.ivMenuPolicy = ivMenuPolicy;
        this.ivOrderCommentBy = ivOrderCommentBy;
        this.ivPopular = ivPopular;
        this.ivSeerAvatar = ivSeerAvatar;
        this.ivSeerLevel = ivSeerLevel;
        this.ivShare = ivShare;
        this.layoutReviewFilter = layoutReviewFilter;
        this.liveImageView = liveImageView;
        this.liveServiceInfoLayout = liveServiceInfoLayout;
        this.liveServiceTextView = liveServiceTextView;
        this.mainAppbar = mainAppbar;
        this.menuRulesButton = menuRulesButton;
        this.menuSettingButton = menuSettingButton;
        this.occasionImageView = occasionImageView;
        this.occasionServiceInfoLayout = occasionServiceInfoLayout;
        this.occasionServiceTextView = occasionServiceTextView;
        this.progressVote1 = progressVote1;
        this.progressVote2 = progressVote2;
        this.progressVote3 = progressVote3;
        this.progressVote4 = progressVote4;
        this.progressVote5 = progressVote5;
        this.questionImageView = questionImageView;
        this.questionServiceInfoLayout = questionServiceInfoLayout;
        this.questionServiceTextView = questionServiceTextView;
        this.ratingBar1 = ratingBar1;
        this.ratingBar2 = ratingBar2;
        this.ratingBar3 = ratingBar3;
        this.ratingBar4 = ratingBar4;
        this.ratingBar5 = ratingBar5;
        this.reviewTitleTextView = reviewTitleTextView;
        this.seerEditProfileButton = seerEditProfileButton;
        this.seerFilterImageView = seerFilterImageView;
        this.seerProfileScrollView = seerProfileScrollView;
        this.seerProfileSwipeRefreshLayout = seerProfileSwipeRefreshLayout;
        this.seerProfileToolbar = seerProfileToolbar;
        this.seerProfileToolbarTitle = seerProfileToolbarTitle;
        this.seerProfileViewPager = seerProfileViewPager;
        this.trialImageView = trialImageView;
        this.trialServiceInfoLayout = trialServiceInfoLayout;
        this.trialServiceTextView = trialServiceTextView;
        this.tvAllCommentCount = tvAllCommentCount;
        this.tvAllCommentTitle = tvAllCommentTitle;
        this.tvAvgReplyTime = tvAvgReplyTime;
        this.tvEmpty = tvEmpty;
        this.tvFilterByRating = tvFilterByRating;
        this.tvFilterByRatingInfo = tvFilterByRatingInfo;
        this.tvFilterByType = tvFilterByType;
        this.tvFilterByTypeInfo = tvFilterByTypeInfo;
        this.tvMenuPolicy = tvMenuPolicy;
        this.tvMenuSetting = tvMenuSetting;
        this.tvOnlineSchedule = tvOnlineSchedule;
        this.tvOrderCommentBy = tvOrderCommentBy;
        this.tvOrderCommentInfo = tvOrderCommentInfo;
        this.tvReceiverName = tvReceiverName;
        this.tvSeerDescription = tvSeerDescription;
        this.tvSeerLevelTitle = tvSeerLevelTitle;
        this.tvSeerLivePrice = tvSeerLivePrice;
        this.tvSeerOccasionQuestionPrice = tvSeerOccasionQuestionPrice;
        this.tvSeerQuestionPrice = tvSeerQuestionPrice;
        this.tvSeerRate = tvSeerRate;
        this.tvSeerTotalLive = tvSeerTotalLive;
        this.tvSeerTotalOccasionQuestion = tvSeerTotalOccasionQuestion;
        this.tvSeerTotalQuestion = tvSeerTotalQuestion;
        this.tvSeerTotalRate = tvSeerTotalRate;
        this.tvSeerTotalTrial = tvSeerTotalTrial;
        this.tvSeerTrialPrice = tvSeerTrialPrice;
        this.tvTotalVote1 = tvTotalVote1;
        this.tvTotalVote2 = tvTotalVote2;
        this.tvTotalVote3 = tvTotalVote3;
        this.tvTotalVote4 = tvTotalVote4;
        this.tvTotalVote5 = tvTotalVote5;
    }

    /**
     * Narrows the interface's View return to CoordinatorLayout through a covariant return, so
     * callers get the concrete root type without a cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the same object that was passed to bind, not a copy or a wrapper.
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. With a null parent, the root's layout_
     * attributes have no parent to build LayoutParams from, so the caller must attach and size the
     * root itself.
     */
    @NonNull
    public static FragmentSeerProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the three-argument overload. Passing null with attachToParent false is
        // valid there because parent is touched only when attaching.
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, because addView is
     * called on it directly and a null parent throws NullPointerException. When false, parent may
     * be null.
     */
    @NonNull
    public static FragmentSeerProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false as attachToRoot even when attaching is wanted. parent still supplies
        // LayoutParams for root. When asked to attach, LayoutInflater returns the parent rather
        // than the inflated view, so inflating unattached keeps root pointing at the layout's own
        // top view, which bind needs.
        View root = inflater.inflate(R.layout.fragment_seer_profile, parent, false);
        // Attaching happens here, after inflation, by adding root as the last child of parent. A
        // view can have only one parent, so a caller that also adds this root later gets
        // IllegalStateException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView. With attachToParent true, a missing id therefore throws while
        // root is already a child of parent.
        return bind(root);
    }

    /**
     * Works on any root inflated from this layout, not only one from inflate. The lookups follow
     * the field declaration order, and the first one that returns null decides the error that is
     * thrown. The method either returns a fully populated binding or throws; it never returns
     * null.
     */
    @NonNull
    public static FragmentSeerProfileBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the code after the block can still read the id of
        // the lookup that failed.
        int id;
        // A labeled block used as a forward jump. Each break skips the remaining lookups and the
        // return, and lands on the error path after the block.
        missingId: {
            // id is set before each lookup rather than written inline, so it still holds this
            // value if the check just below breaks out. Example: if boxFlexSkilss resolves and
            // boxLevel does not, id equals R.id.boxLevel at the break, and that name is reported.
            id = R.id.boxFlexSkilss;
            // findChildViewById is generic in its return type, so this assignment casts the result
            // to FrameLayout. A view with this id but another class throws ClassCastException here
            // instead of taking the null path.
            FrameLayout boxFlexSkilss = ViewBindings.findChildViewById(rootView, id);
            if (boxFlexSkilss == null) {
                break missingId;
            }

            // If the layout repeats an id, the lookup returns a single view and only that one is
            // stored. The other view with the same id is not reachable through the binding.
            id = R.id.boxLevel;
            LinearLayout boxLevel = ViewBindings.findChildViewById(rootView, id);
            if (boxLevel == null) {
                break missingId;
            }

            id = R.id.boxOnlineSchedule;
            LinearLayout boxOnlineSchedule = ViewBindings.findChildViewById(rootView, id);
            if (boxOnlineSchedule == null) {
                break missingId;
            }

            id = R.id.boxRate;
            LinearLayout boxRate = ViewBindings.findChildViewById(rootView, id);
            if (boxRate == null) {
                break missingId;
            }

            // The cast target here is ConstraintLayout. Changing the element's class in the layout
            // requires changing both this local and the field type.
            id = R.id.boxReplyAvg;
            ConstraintLayout boxReplyAvg = ViewBindings.findChildViewById(rootView, id);
            if (boxReplyAvg == null) {
                break missingId;
            }

            id = R.id.boxReview;
            LinearLayout boxReview = ViewBindings.findChildViewById(rootView, id);
            if (boxReview == null) {
                break missingId;
            }

            // The four clCommentFilter lookups are independent. Each needs its own id in the
            // layout, and there is no grouping or fallback among them.
            id = R.id.clCommentFilterAll;
            ConstraintLayout clCommentFilterAll = ViewBindings.findChildViewById(rootView, id);
            if (clCommentFilterAll == null) {
                break missingId;
            }

            id = R.id.clCommentFilterOrder;
            ConstraintLayout clCommentFilterOrder = ViewBindings.findChildViewById(rootView, id);
            if (clCommentFilterOrder == null) {
                break missingId;
            }

            id = R.id.clCommentFilterRating;
            ConstraintLayout clCommentFilterRating = ViewBindings.findChildViewById(rootView, id);
            if (clCommentFilterRating == null) {
                break missingId;
            }

            id = R.id.clCommentFilterType;
            ConstraintLayout clCommentFilterType = ViewBindings.findChildViewById(rootView, id);
            if (clCommentFilterType == null) {
                break missingId;
            }

            // The coin icons are checked one by one. If both coinIcon2 and coinIcon3 were absent,
            // only coinIcon2 would be reported, because the first null ends the search.
            id = R.id.coinIcon1;
            ImageView coinIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (coinIcon1 == null) {
                break missingId;
            }

            id = R.id.coinIcon2;
            ImageView coinIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (coinIcon2 == null) {
                break missingId;
            }

            id = R.id.coinIcon3;
            ImageView coinIcon3 = ViewBindings.findChildViewById(rootView, id);
            if (coinIcon3 == null) {
                break missingId;
            }

            id = R.id.coinIcon4;
            ImageView coinIcon4 = ViewBindings.findChildViewById(rootView, id);
            if (coinIcon4 == null) {
                break missingId;
            }

            // The lookup does not depend on the view being visible or laid out. Any view with the
            // id under rootView satisfies it.
            id = R.id.commentRecyclerView;
            RecyclerView commentRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (commentRecyclerView == null) {
                break missingId;
            }

            // The id is set before the plain-View lookup for the same reason as elsewhere, so a
            // missing divider is reported by name.
            id = R.id.dividerOnlineSchedule;
            // Looked up as a plain View because the field that receives it is a binding, not a
            // view. This lookup does not check the view's class.
            View dividerOnlineSchedule = ViewBindings.findChildViewById(rootView, id);
            if (dividerOnlineSchedule == null) {
                break missingId;
            }
            // Wraps the found view in its own binding. Any exception ItemDividerBinding.bind
            // throws is not caught here and leaves this method directly, without the missing-id
            // message built below.
            ItemDividerBinding binddividerOnlineSchedule = ItemDividerBinding.bind(dividerOnlineSchedule);

            // Reached only after the divider's nested binding has been built, so a failure there
            // stops bind before this id is checked.
            id = R.id.flexSkills;
            FlexboxLayout flexSkills = ViewBindings.findChildViewById(rootView, id);
            if (flexSkills == null) {
                break missingId;
            }

            id = R.id.ivAvgReply;
            ImageView ivAvgReply = ViewBindings.findChildViewById(rootView, id);
            if (ivAvgReply == null) {
                break missingId;
            }

            id = R.id.ivFilterByRating;
            ImageView ivFilterByRating = ViewBindings.findChildViewById(rootView, id);
            if (ivFilterByRating == null) {
                break missingId;
            }

            id = R.id.ivFilterByRatingDropdown;
            ImageView ivFilterByRatingDropdown = ViewBindings.findChildViewById(rootView, id);
            if (ivFilterByRatingDropdown == null) {
                break missingId;
            }

            id = R.id.ivFilterByTypeDropdown;
            ImageView ivFilterByTypeDropdown = ViewBindings.findChildViewById(rootView, id);
            if (ivFilterByTypeDropdown == null) {
                break missingId;
            }

            id = R.id.ivMenuPolicy;
            ImageView ivMenuPolicy = ViewBindings.findChildViewById(rootView, id);
            if (ivMenuPolicy == null) {
                break missingId;
            }

            id = R.id.ivOrderCommentBy;
            ImageView ivOrderCommentBy = ViewBindings.findChildViewById(rootView, id);
            if (ivOrderCommentBy == null) {
                break missingId;
            }

            id = R.id.ivPopular;
            ImageView ivPopular = ViewBindings.findChildViewById(rootView, id);
            if (ivPopular == null) {
                break missingId;
            }

            id = R.id.ivSeerAvatar;
            ImageView ivSeerAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivSeerAvatar == null) {
                break missingId;
            }

            id = R.id.ivSeerLevel;
            ImageView ivSeerLevel = ViewBindings.findChildViewById(rootView, id);
            if (ivSeerLevel == null) {
                break missingId;
            }

            id = R.id.ivShare;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            // A LinearLayout cast. The layout element for this id must be a LinearLayout or a
            // subclass.
            id = R.id.layoutReviewFilter;
            LinearLayout layoutReviewFilter = ViewBindings.findChildViewById(rootView, id);
            if (layoutReviewFilter == null) {
                break missingId;
            }

            // The live, occasion, question and trial groups each get three lookups: an ImageView,
            // a ConstraintLayout and a TextView, each checked separately.
            id = R.id.liveImageView;
            ImageView liveImageView = ViewBindings.findChildViewById(rootView, id);
            if (liveImageView == null) {
                break missingId;
            }

            id = R.id.liveServiceInfoLayout;
            ConstraintLayout liveServiceInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (liveServiceInfoLayout == null) {
                break missingId;
            }

            id = R.id.liveServiceTextView;
            TextView liveServiceTextView = ViewBindings.findChildViewById(rootView, id);
            if (liveServiceTextView == null) {
                break missingId;
            }

            // Casts to Material's AppBarLayout. The layout must use that class for this id.
            id = R.id.mainAppbar;
            AppBarLayout mainAppbar = ViewBindings.findChildViewById(rootView, id);
            if (mainAppbar == null) {
                break missingId;
            }

            id = R.id.menuRulesButton;
            LinearLayout menuRulesButton = ViewBindings.findChildViewById(rootView, id);
            if (menuRulesButton == null) {
                break missingId;
            }

            id = R.id.menuSettingButton;
            LinearLayout menuSettingButton = ViewBindings.findChildViewById(rootView, id);
            if (menuSettingButton == null) {
                break missingId;
            }

            id = R.id.occasionImageView;
            ImageView occasionImageView = ViewBindings.findChildViewById(rootView, id);
            if (occasionImageView == null) {
                break missingId;
            }

            id = R.id.occasionServiceInfoLayout;
            ConstraintLayout occasionServiceInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (occasionServiceInfoLayout == null) {
                break missingId;
            }

            id = R.id.occasionServiceTextView;
            TextView occasionServiceTextView = ViewBindings.findChildViewById(rootView, id);
            if (occasionServiceTextView == null) {
                break missingId;
            }

            // Five progress bars here, then five rating bars and five vote counts further down,
            // are all separate ids. bind checks only that each exists.
            id = R.id.progressVote1;
            ProgressBar progressVote1 = ViewBindings.findChildViewById(rootView, id);
            if (progressVote1 == null) {
                break missingId;
            }

            id = R.id.progressVote2;
            ProgressBar progressVote2 = ViewBindings.findChildViewById(rootView, id);
            if (progressVote2 == null) {
                break missingId;
            }

            id = R.id.progressVote3;
            ProgressBar progressVote3 = ViewBindings.findChildViewById(rootView, id);
            if (progressVote3 == null) {
                break missingId;
            }

            id = R.id.progressVote4;
            ProgressBar progressVote4 = ViewBindings.findChildViewById(rootView, id);
            if (progressVote4 == null) {
                break missingId;
            }

            id = R.id.progressVote5;
            ProgressBar progressVote5 = ViewBindings.findChildViewById(rootView, id);
            if (progressVote5 == null) {
                break missingId;
            }

            id = R.id.questionImageView;
            ImageView questionImageView = ViewBindings.findChildViewById(rootView, id);
            if (questionImageView == null) {
                break missingId;
            }

            id = R.id.questionServiceInfoLayout;
            ConstraintLayout questionServiceInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (questionServiceInfoLayout == null) {
                break missingId;
            }

            id = R.id.questionServiceTextView;
            TextView questionServiceTextView = ViewBindings.findChildViewById(rootView, id);
            if (questionServiceTextView == null) {
                break missingId;
            }

            // Casts to AppCompatRatingBar, not android.widget.RatingBar. A plain RatingBar in the
            // layout would throw ClassCastException here.
            id = R.id.ratingBar1;
            AppCompatRatingBar ratingBar1 = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar1 == null) {
                break missingId;
            }

            id = R.id.ratingBar2;
            AppCompatRatingBar ratingBar2 = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar2 == null) {
                break missingId;
            }

            id = R.id.ratingBar3;
            AppCompatRatingBar ratingBar3 = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar3 == null) {
                break missingId;
            }

            id = R.id.ratingBar4;
            AppCompatRatingBar ratingBar4 = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar4 == null) {
                break missingId;
            }

            id = R.id.ratingBar5;
            AppCompatRatingBar ratingBar5 = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar5 == null) {
                break missingId;
            }

            id = R.id.reviewTitleTextView;
            TextView reviewTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (reviewTitleTextView == null) {
                break missingId;
            }

            id = R.id.seerEditProfileButton;
            LinearLayout seerEditProfileButton = ViewBindings.findChildViewById(rootView, id);
            if (seerEditProfileButton == null) {
                break missingId;
            }

            id = R.id.seerFilterImageView;
            ImageView seerFilterImageView = ViewBindings.findChildViewById(rootView, id);
            if (seerFilterImageView == null) {
                break missingId;
            }

            // Stored as NestedScrollView. This class sets no scroll position or listener.
            id = R.id.seerProfileScrollView;
            NestedScrollView seerProfileScrollView = ViewBindings.findChildViewById(rootView, id);
            if (seerProfileScrollView == null) {
                break missingId;
            }

            // A missing SwipeRefreshLayout stops bind here, before the toolbar and pager lookups
            // that follow are reached.
            id = R.id.seerProfileSwipeRefreshLayout;
            SwipeRefreshLayout seerProfileSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (seerProfileSwipeRefreshLayout == null) {
                break missingId;
            }

            // The cast targets the AppCompat Toolbar imported above, which the layout element for
            // this id must match.
            id = R.id.seerProfileToolbar;
            Toolbar seerProfileToolbar = ViewBindings.findChildViewById(rootView, id);
            if (seerProfileToolbar == null) {
                break missingId;
            }

            id = R.id.seerProfileToolbarTitle;
            TextView seerProfileToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (seerProfileToolbarTitle == null) {
                break missingId;
            }

            // Casts to androidx.viewpager.widget.ViewPager.
            id = R.id.seerProfileViewPager;
            ViewPager seerProfileViewPager = ViewBindings.findChildViewById(rootView, id);
            if (seerProfileViewPager == null) {
                break missingId;
            }

            id = R.id.trialImageView;
            ImageView trialImageView = ViewBindings.findChildViewById(rootView, id);
            if (trialImageView == null) {
                break missingId;
            }

            id = R.id.trialServiceInfoLayout;
            ConstraintLayout trialServiceInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (trialServiceInfoLayout == null) {
                break missingId;
            }

            id = R.id.trialServiceTextView;
            TextView trialServiceTextView = ViewBindings.findChildViewById(rootView, id);
            if (trialServiceTextView == null) {
                break missingId;
            }

            id = R.id.tvAllCommentCount;
            TextView tvAllCommentCount = ViewBindings.findChildViewById(rootView, id);
            if (tvAllCommentCount == null) {
                break missingId;
            }

            id = R.id.tvAllCommentTitle;
            TextView tvAllCommentTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAllCommentTitle == null) {
                break missingId;
            }

            id = R.id.tvAvgReplyTime;
            TextView tvAvgReplyTime = ViewBindings.findChildViewById(rootView, id);
            if (tvAvgReplyTime == null) {
                break missingId;
            }

            // Looked up like any other TextView. If it is absent, bind throws rather than leaving
            // the field null.
            id = R.id.tvEmpty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.tvFilterByRating;
            TextView tvFilterByRating = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterByRating == null) {
                break missingId;
            }

            id = R.id.tvFilterByRatingInfo;
            TextView tvFilterByRatingInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterByRatingInfo == null) {
                break missingId;
            }

            id = R.id.tvFilterByType;
            TextView tvFilterByType = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterByType == null) {
                break missingId;
            }

            id = R.id.tvFilterByTypeInfo;
            TextView tvFilterByTypeInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterByTypeInfo == null) {
                break missingId;
            }

            id = R.id.tvMenuPolicy;
            TextView tvMenuPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvMenuPolicy == null) {
                break missingId;
            }

            id = R.id.tvMenuSetting;
            TextView tvMenuSetting = ViewBindings.findChildViewById(rootView, id);
            if (tvMenuSetting == null) {
                break missingId;
            }

            id = R.id.tvOnlineSchedule;
            TextView tvOnlineSchedule = ViewBindings.findChildViewById(rootView, id);
            if (tvOnlineSchedule == null) {
                break missingId;
            }

            id = R.id.tvOrderCommentBy;
            TextView tvOrderCommentBy = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderCommentBy == null) {
                break missingId;
            }

            id = R.id.tvOrderCommentInfo;
            TextView tvOrderCommentInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderCommentInfo == null) {
                break missingId;
            }

            id = R.id.tvReceiverName;
            TextView tvReceiverName = ViewBindings.findChildViewById(rootView, id);
            if (tvReceiverName == null) {
                break missingId;
            }

            id = R.id.tvSeerDescription;
            TextView tvSeerDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvSeerDescription == null) {
                break missingId;
            }

            id = R.id.tvSeerLevelTitle;
            TextView tvSeerLevelTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSeerLevelTitle == null) {
                break missingId;
            }

            id = R.id.tvSeerLivePrice;
            TextView tvSeerLivePrice = ViewBindings.findChildViewById(rootView, id);
            if (tvSeerLivePrice == null) {
                break missingId;
            }

            id = R.id.tvSeerOccasionQuestionPrice;
            TextView tvSeerOccasionQuestionPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvSeerOccasionQuestionPrice == null) {
                break missingId;
            }

            id = R.id.tvSeerQuestionPrice;
            TextView tvSeerQuestionPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvSeerQuestionPrice == null) {
                break missingId;
            }

            id = R.id.tvSeerRate;
            TextView tvSeerRate = ViewBindings.findChildViewById(rootView, id);
            if (tvSeerRate == null) {
                break missingId;
            }

            id = R.id.tvSeerTotalLive;
            TextView tvSeerTotalLive = ViewBindings.findChildViewById(rootView, id);
            if (tvSeerTotalLive == null) {
                break missingId;
            }

            id = R.id.tvSeerTotalOccasionQuestion;
            TextView tvSeerTotalOccasionQuestion = ViewBindings.findChildViewById(rootView, id);
            if (tvSeerTotalOccasionQuestion == null) {
                break missingId;
            }

            id = R.id.tvSeerTotalQuestion;
            TextView tvSeerTotalQuestion = ViewBindings.findChildViewById(rootView, id);
            if (tvSeerTotalQuestion == null) {
                break missingId;
            }

            id = R.id.tvSeerTotalRate;
            TextView tvSeerTotalRate = ViewBindings.findChildViewById(rootView, id);
            if (tvSeerTotalRate == null) {
                break missingId;
            }

            id = R.id.tvSeerTotalTrial;
            TextView tvSeerTotalTrial = ViewBindings.findChildViewById(rootView, id);
            if (tvSeerTotalTrial == null) {
                break missingId;
            }

            id = R.id.tvSeerTrialPrice;
            TextView tvSeerTrialPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvSeerTrialPrice == null) {
                break missingId;
            }

            // tvTotalVote1 to tvTotalVote5 are the last five lookups. A layout missing one of them
            // fails after every other view has already been found.
            id = R.id.tvTotalVote1;
            TextView tvTotalVote1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalVote1 == null) {
                break missingId;
            }

            id = R.id.tvTotalVote2;
            TextView tvTotalVote2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalVote2 == null) {
                break missingId;
            }

            id = R.id.tvTotalVote3;
            TextView tvTotalVote3 = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalVote3 == null) {
                break missingId;
            }

            id = R.id.tvTotalVote4;
            TextView tvTotalVote4 = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalVote4 == null) {
                break missingId;
            }

            // Last lookup. If it passes, control falls through to the return, and the error path
            // below is skipped.
            id = R.id.tvTotalVote5;
            TextView tvTotalVote5 = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalVote5 == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The cast is the only check on rootView's
            // own class, and it runs after all the child lookups, so a wrongly typed root fails
            // here. Arguments are positional and must follow the constructor's parameter order.
            // binddividerOnlineSchedule, not the raw divider view, fills the ItemDividerBinding
            // slot.
            return new FragmentSeerProfileBinding((CoordinatorLayout) rootView, boxFlexSkilss,
                    boxLevel, boxOnlineSchedule, boxRate, boxReplyAvg, boxReview,
                    clCommentFilterAll, clCommentFilterOrder, clCommentFilterRating,
                    clCommentFilterType, coinIcon1, coinIcon2, coinIcon3, coinIcon4,
                    commentRecyclerView, binddividerOnlineSchedule, flexSkills, ivAvgReply,
                    ivFilterByRating, ivFilterByRatingDropdown, ivFilterByTypeDropdown,
                    ivMenuPolicy, ivOrderCommentBy, ivPopular, ivSeerAvatar, ivSeerLevel,
                    ivShare, layoutReviewFilter, liveImageView, liveServiceInfoLayout,
                    liveServiceTextView, mainAppbar, menuRulesButton, menuSettingButton,
                    occasionImageView, occasionServiceInfoLayout, occasionServiceTextView,
                    progressVote1, progressVote2, progressVote3, progressVote4, progressVote5,
                    questionImageView, questionServiceInfoLayout, questionServiceTextView,
                    ratingBar1, ratingBar2, ratingBar3, ratingBar4, ratingBar5,
                    reviewTitleTextView, seerEditProfileButton, seerFilterImageView,
                    seerProfileScrollView, seerProfileSwipeRefreshLayout, seerProfileToolbar,
                    seerProfileToolbarTitle, seerProfileViewPager, trialImageView,
                    trialServiceInfoLayout, trialServiceTextView, tvAllCommentCount,
                    tvAllCommentTitle, tvAvgReplyTime, tvEmpty, tvFilterByRating,
                    tvFilterByRatingInfo, tvFilterByType, tvFilterByTypeInfo, tvMenuPolicy,
                    tvMenuSetting, tvOnlineSchedule, tvOrderCommentBy, tvOrderCommentInfo,
                    tvReceiverName, tvSeerDescription, tvSeerLevelTitle, tvSeerLivePrice,
                    tvSeerOccasionQuestionPrice, tvSeerQuestionPrice, tvSeerRate,
                    tvSeerTotalLive, tvSeerTotalOccasionQuestion, tvSeerTotalQuestion,
                    tvSeerTotalRate, tvSeerTotalTrial, tvSeerTrialPrice, tvTotalVote1,
                    tvTotalVote2, tvTotalVote3, tvTotalVote4, tvTotalVote5);
        }
        // Reached only through a break above. getResourceName returns the qualified form
        // package:type/entry, so a missing tvEmpty is reported as
        // "com.ixnorix.ixnorix:id/tvEmpty" rather than as a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked NullPointerException, so callers of bind or inflate need no try
        // block. The message names only the first missing id, so fixing one may reveal the next on
        // a later run.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
