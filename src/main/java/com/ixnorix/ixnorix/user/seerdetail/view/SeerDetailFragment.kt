/*
 * Shows a seer's profile screen: activity counts, description, rating breakdown, favorite and
 * online-notification toggles, skill badges and a comment list that can be filtered and ordered.
 * All data comes from a SeerDetailViewModel shared with the host activity. attachObserver wires
 * its seerProfile LiveData to fill the profile views, relabel the filter chips, rebuild the skills
 * and request comments, and its seerComments LiveData to fill the adapter. Filter chips open
 * bottom-sheet dialogs as child fragments, which report back through onFilterItemClickListener or
 * onFilterDialogCancel. Review edits return through onActivityResult into updateSeerComment.
 */
package com.ixnorix.ixnorix.user.seerdetail.view

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixnorix.ixnorix.PageNavigator
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.CipherExtension
import com.ixnorix.ixnorix.core.extension.createLastOnline
import com.ixnorix.ixnorix.core.extension.createReplyAvgText
import com.ixnorix.ixnorix.databinding.FragmentSeerDetailBinding
import com.ixnorix.ixnorix.dialog.CommentFilterBottomSheetDialogFragmnet
import com.ixnorix.ixnorix.model.Comment
import com.ixnorix.ixnorix.model.Rating
import com.ixnorix.ixnorix.model.Seer
import com.ixnorix.ixnorix.model.ServiceType
import com.ixnorix.ixnorix.user.seerdetail.viewmodel.SeerDetailViewModel

class SeerDetailFragment : Fragment(), CommentFilterBottomSheetDialogFragmnet.FilterDialogListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so any callback that runs while no view
     * exists finds null and does nothing.
     */
    private var _binding: FragmentSeerDetailBinding? = null

    private val binding get() = _binding

    /**
     * Invoked by the favorite, notification and share buttons when the view model has no access
     * token; the host assigns it.
     */
    var forceLogin: (() -> Unit)? = null

    /**
     * Created once per fragment instance, so it outlives view recreation; onViewCreated attaches
     * it to each new RecyclerView.
     */
    val commentsAdapter: SeerDetailCommentsAdapter = SeerDetailCommentsAdapter()

    /**
     * Scoped to the host activity, so it is shared with anything else in that activity that asks
     * for the same view model.
     */
    private val viewModel by activityViewModels<SeerDetailViewModel>()

    companion object {

        fun newInstance(): SeerDetailFragment {
            return SeerDetailFragment()
        }

        // Indexed by Seer.avgReplyColorLevel in setProfileDetails, so levels must lie in 0..4; for
        // example, level 2 picks reply_avg_2.
        private val avgReplyColor = listOf(
            R.color.reply_avg_0,
            R.color.reply_avg_1,
            R.color.reply_avg_2,
            R.color.reply_avg_3,
            R.color.reply_avg_4
        )

        // Extra keys read from the review screen's result in onActivityResult.
        private const val KEY_COMMENT_ID = "comment_id"
        private const val KEY_RATING = "rating"
        private const val KEY_COMMENT = "comment"
        private const val KEY_TAG_IDS = "tagIds"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentSeerDetailBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before the views are configured; the LiveData callbacks use the
        // binding, which already exists here.
        attachObserver()
        binding?.apply {
            commentRecyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                // With no item animator, adapter updates redraw rows without change animations.
                itemAnimator = null
                // The adapter gets the string form of whatever getBlurReview returns.
                commentsAdapter.blurReview = viewModel.getBlurReview().toString()
                commentsAdapter.onUserEditCommentClickListener = ::onUserEditCommentClicked
                adapter = commentsAdapter
                addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
                isNestedScrollingEnabled = false
            }

            buttonFavorite.setOnClickListener {
                if (viewModel?.getAccessToken() == null) {
                    // Guests with no access token are sent to the login hook instead of changing
                    // the favorite state.
                    forceLogin?.invoke() ?: return@setOnClickListener
                    return@setOnClickListener
                } else {
                    viewModel?.setFavoriteSeer()
                }
            }

            buttonNotification.setOnClickListener {
                if (viewModel?.getAccessToken() == null) {
                    forceLogin?.invoke() ?: return@setOnClickListener
                    return@setOnClickListener
                } else {
                    viewModel?.setSeerOnlineNotification()
                }
            }

            buttonShare.setOnClickListener {
                if (viewModel?.getAccessToken() == null) {
                    forceLogin?.invoke() ?: return@setOnClickListener
                    return@setOnClickListener
                } else {
                    // The seer id is wrapped in JSON, e.g. 42 becomes {"seer_id":"42"}, and
                    // AES-encrypted before being shared; if encryption yields null, nothing is
                    // shared.
                    val seerId = viewModel?.getSeerId() ?: return@setOnClickListener
                    activity?.also { activity ->
                        val urlEncrypt =
                            CipherExtension().aesEncrypt(
                                activity.applicationContext,
                                "{\"seer_id\":\"" + seerId + "\"}"
                            )
                        urlEncrypt?.let {
                            // Disabled before launching the share so repeated taps cannot start
                            // more shares; onResume enables it again.
                            buttonShare.isEnabled = false
                            PageNavigator.shareSeer(activity, it)
                        }
                    }
                }
            }

            clCommentFilterAll.setOnClickListener {
                viewModel?.apply {
                    // Passing null for both rating and type clears every filter; the labels are
                    // then reset and comments reloaded for the current seer.
                    setCommentFilter(null, null)
                    this@SeerDetailFragment.setSelectedCommentFilter()
                    reLoadSeerComments(getSeerId())
                }
            }

            // Only opens when a profile is loaded, since the dialog needs the seer's rating to
            // list per-star choices.
            clCommentFilterRating.setOnClickListener { filterView ->
                viewModel?.apply {
                    seerProfile.value?.let { seer ->
                        selectCommentFilter(filterView)
                        val rating = seer.rating
                        CommentFilterBottomSheetDialogFragmnet
                            .newInstance(
                                "rating",
                                rating,
                                viewModel?.getCommentRatingFilter()
                            )
                            .show(childFragmentManager, "commentRatingFilterDialog")
                    }
                }
            }

            clCommentFilterType.setOnClickListener { filterView ->
                viewModel?.apply {
                    seerProfile.value?.let {
                        selectCommentFilter(filterView)
                        CommentFilterBottomSheetDialogFragmnet
                            .newInstance(
                                "type",
                                selectedType = viewModel?.getCommentTypeFilter()
                            )
                            .show(childFragmentManager, "commentTypeFilterDialog")
                    }
                }
            }

            clCommentFilterOrder.setOnClickListener {
                // The order dialog leaves the filter chip highlight untouched; only the order
                // label changes when a choice comes back.
                CommentFilterBottomSheetDialogFragmnet
                    .newInstance(
                        "related",
                        selectedOrder = viewModel?.getCommentOrder()
                    )
                    .show(childFragmentManager, "commentOrderDialog")
            }

            // Labels and highlight start from whatever filter and order the shared view model
            // already holds, e.g. after view recreation.
            setSelectedCommentFilter()
            setSelectedCommentOrder()
        }
    }

    @SuppressLint("UseCompatLoadingForColorStateLists")
    private fun setProfileDetails(seer: Seer) {
        binding?.apply {
            tvSeerTotalLive.text =
                String.format("%d %s", seer.liveCount, getString(R.string.seer_question_unit))
            tvSeerTotalTrial.text =
                String.format("%d %s", seer.trialCount, getString(R.string.seer_question_unit))
            tvSeerTotalQuestion.text =
                String.format("%d %s", seer.questionCount, getString(R.string.seer_question_unit))
            tvSeerTotalOccasionQuestion.text = String.format(
                "%d %s",
                seer.occasionCount,
                getString(R.string.seer_question_unit)
            )
            tvSeerDescription.text =
                if (seer.description != null && !seer.description.isNullOrBlank()) {
                    seer.description
                } else {
                    "-"
                }

            seer.rating?.let {
                setRatingView(it)
            }

            seer.favorite?.let {
                setSeerFavoriteButton(it)
            }

            seer.notiOnline?.let {
                setSeerOnlineNotiButton(it)
            }

            // The trial counter stays visible if the seer has past trials or any trial service
            // with status 1; e.g. trialCount 0 and one trial service with status 0 hides it.
            var isFree = false
            seer.services?.forEach { seerService ->
                if (seerService.serviceType == ServiceType.TRIAL.value && seerService.status == 1) {
                    isFree = true
                    return@forEach
                }
            }

            if (seer.trialCount == 0 && !isFree) {
                binding?.ivSeerTotalTrial?.visibility = View.GONE
                binding?.layoutSeerTotalTrial?.visibility = View.GONE
            }

            // Same rule as the trial counter, applied to special-occasion services and
            // occasionCount.
            var isSpecialOccasion = false
            seer.services?.forEach { seerService ->
                if (seerService.serviceType == ServiceType.SPECIAL_OCCASION.value && seerService.status == 1) {
                    isSpecialOccasion = true
                    return@forEach
                }
            }

            if (seer.occasionCount == 0 && !isSpecialOccasion) {
                binding?.ivSeerTotalSpecialOccasion?.visibility = View.GONE
                binding?.layoutSeerTotalSpecialOccasion?.visibility = View.GONE
            }

            // The online schedule box and its divider are hidden on every profile update.
            binding?.boxOnlineSchedule?.visibility = View.GONE
            binding?.dividerOnlineSchedule?.apply {
                root.visibility = View.GONE
            }

            // onlineStatus 1 and 2 both count as online now; otherwise the last-online time is
            // formatted, or a no-data text is shown when it is missing.
            if (seer.onlineStatus == 1 || seer.onlineStatus == 2) {
                tvLastOnlineTime.text = resources.getString(R.string.online_now)
            } else if (seer.lastOnline == null) {
                tvLastOnlineTime.text = resources.getString(R.string.no_data)
            } else {
                tvLastOnlineTime.text = seer.lastOnline.createLastOnline()
            }

            seer.avgReplyColorLevel?.let {
                // One resolved color tints both the reply icon and the reply-time text.
                resources.getColor(avgReplyColor[it]).also {
                    ivAvgReply.setColorFilter(it)
                    tvAvgReplyTime.setTextColor(it)
                }
            }

            seer.avgReplySecond?.let {
                // Zero seconds is shown as no data; any other value gets a leading space before
                // the formatted average.
                if (it == 0) {
                    tvAvgReplyTime.text = resources.getString(R.string.no_data)
                } else {
                    tvAvgReplyTime.text = " ${it.createReplyAvgText()}"
                }
            }
        }
    }

    /**
     * Shows the overall score and the per-star vote counts and bars; both boxes become visible
     * whenever a rating exists.
     */
    private fun setRatingView(rating: Rating) {
        binding?.apply {
            boxRate.visibility = View.VISIBLE
            boxReview.visibility = View.VISIBLE
            // One decimal place, e.g. 4.26 shows as "4.3".
            tvSeerRate.text = String.format("%.1f", rating.totalRating)
            tvSeerTotalRate.text = String.format(
                "%s %d %s",
                getString(R.string.seer_total_vote_1),
                rating.totalVote,
                getString(R.string.seer_total_vote_2)
            )

            val summaryRating = rating.summaryRating
            if (summaryRating != null) {
                var i = 0
                arrayOf(
                    tvTotalVote1,
                    tvTotalVote2,
                    tvTotalVote3,
                    tvTotalVote4,
                    tvTotalVote5
                ).forEach {
                    // The pre-increment gives stars 1..5 in order, so tvTotalVote1 shows the votes
                    // for 1 star; first throws if summaryRating has no entry for one of these
                    // stars.
                    val star = ++i
                    it.text = summaryRating.first { summary ->
                        summary.star == star
                    }.vote.toString()
                }

                viewModel?.run {
                    var j = 0
                    arrayOf(
                        progressVote1,
                        progressVote2,
                        progressVote3,
                        progressVote4,
                        progressVote5

                    ).forEach {
                        // Each bar's progress comes from the view model's getPercentVote, given
                        // the largest vote count and that star's count, with j running 1..5 like
                        // the labels.
                        it.progress = getPercentVote(maxVote(), getVote(++j))
                    }
                }
            } else {
                // Without a summary, every count shows "0" and every bar is empty.
                arrayOf(
                    tvTotalVote1,
                    tvTotalVote2,
                    tvTotalVote3,
                    tvTotalVote4,
                    tvTotalVote5
                ).forEach {
                    it.text = "0"
                }

                arrayOf(
                    progressVote1,
                    progressVote2,
                    progressVote3,
                    progressVote4,
                    progressVote5

                ).forEach {
                    it.progress = 0
                }
            }
        }
    }

    @SuppressLint("UseCompatLoadingForColorStateLists")
    private fun setSeerFavoriteButton(status: Int) {
        binding?.apply {
            // Returns from the local function without tinting when the fragment has no context.
            fun setVector(color: Int) {
                this.seerFavoriteVector.setColorFilter(
                    context?.let { ContextCompat.getColor(it, color) } ?: return
                )
            }

            // Status 0 clears the tint and 1 tints red; any other value leaves the current tint as
            // it is.
            when (status) {
                0 -> setVector(android.R.color.transparent)
                1 -> setVector(R.color.color_red)
            }
        }
    }

    @SuppressLint("UseCompatLoadingForColorStateLists")
    private fun setSeerOnlineNotiButton(status: Int) {
        binding?.apply {
            fun setVector(color: Int) {
                this.seerOnlineNotiVector.setColorFilter(
                    context?.let { ContextCompat.getColor(it, color) } ?: return
                )
            }

            // Same handling as the favorite button, with colorPrimary for the active state.
            when (status) {
                0 -> setVector(android.R.color.transparent)
                1 -> setVector(R.color.colorPrimary)
            }
        }
    }

    /**
     * Rebuilds the skill chips: clears the chip container and removes earlier main-skill badges
     * from the surrounding box, iterating backwards so removals do not shift the unvisited
     * indexes.
     */
    private fun setSkill(skillIds: IntArray, mainSkillId: Int) {
        val context = context ?: return
        binding?.apply {
            flexSkills.removeAllViews()
            for (i in boxFlexSkilss.childCount - 1 downTo 0) {
                if (boxFlexSkilss.getChildAt(i).tag == "main_skill_badge") {
                    boxFlexSkilss.removeViewAt(i)
                }
            }
            // The main skill is always shown first
            (skillIds.toMutableList() - mainSkillId).toMutableList().also {
                it.add(0, mainSkillId)
            }.apply {
                if (flexSkills.childCount <= 0) {
                    // Ids with no matching entry in getSkillsParams are skipped, so they get no
                    // chip.
                    forEach { skillId ->
                        viewModel?.getSkillsParams()?.firstOrNull { skillParams ->
                            skillParams.id == skillId
                        }?.also { skillParams ->
                            val skill: TextView =
                                LayoutInflater.from(context).inflate(
                                    R.layout.item_flex_box,
                                    flexSkills, false
                                ) as TextView
                            skill.text = skillParams.title
                            // The chip's tag holds the skill id, unlike the badge, whose tag is
                            // the string checked when clearing.
                            skill.tag = skillParams.id

                            if (mainSkillId == skillParams.id)
                                setMainSkill(skill)

                            flexSkills.addView(skill)
                        }
                    }
                }
            }
        }
    }

    /**
     * Restyles the main skill chip and adds a badge overlay to boxFlexSkilss at the chip's
     * position.
     */
    private fun setMainSkill(view: TextView) {
        binding?.apply {
            val layout = LayoutInflater.from(context).inflate(
                R.layout.item_main_skill, boxFlexSkilss, false
            ) as FrameLayout

            layout.tag = "main_skill_badge"

            // Place the badge over the skill once it has been laid out
            view.post {
                val layoutParams = layout.layoutParams as FrameLayout.LayoutParams
                layoutParams.apply {
                    topMargin = view.top + 10
                    leftMargin = view.left - 15
                }
                boxFlexSkilss.addView(layout, layoutParams)
            }

            view.setBackgroundResource(R.drawable.bg_main_skill)
            view.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.main_skill_text_color
                )
            )
        }
    }

    /**
     * Passes the local user's id along with the list; the user id is set before the comments are
     * assigned.
     */
    private fun showComment(comments: List<Comment>) {
        commentsAdapter.apply {
            userId = viewModel.getLocalUserProfile()?.value?.id
            commentsAdapter.comments = comments
        }
    }

    private fun attachObserver() {
        viewModel.apply {
            // Every loaded profile also reloads comments for that seer id and refreshes the filter
            // labels, since the "all" label shows the profile's total vote count.
            seerProfile.observe(viewLifecycleOwner) {
                if (it == null) return@observe
                setProfileDetails(it)
                setSelectedCommentFilter()
                setSkill(it.skills, it.mainSkillId)
                reLoadSeerComments(it.id)
                commentsAdapter.seerReplyEnable = it.replyEnable
            }

            seerComments.observe(viewLifecycleOwner) {
                if (it == null) return@observe

                // An empty list hides the RecyclerView and shows the empty text instead; the
                // adapter still receives the empty list.
                if (it.size > 0) {
                    binding?.commentRecyclerView?.visibility = View.VISIBLE
                    binding?.tvEmpty?.visibility = View.GONE
                } else {
                    binding?.commentRecyclerView?.visibility = View.GONE
                    binding?.tvEmpty?.visibility = View.VISIBLE
                }
                showComment(it.filterNotNull())
            }
        }
    }

    /**
     * Called by the adapter when the user edits their own comment; nothing happens until a profile
     * is loaded.
     */
    private fun onUserEditCommentClicked(
        commentId: Int,
        serviceType: String,
        rating: Int,
        comment: String?,
        tagIds: List<Int>
    ) {
        viewModel?.apply {
            seerProfile.value?.also {
                PageNavigator.gotoUpdateReviewActivity(
                    requireActivity(),
                    it,
                    serviceType,
                    commentId,
                    rating,
                    comment,
                    tagIds
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        binding?.buttonShare?.apply {
            // Re-enables sharing when the user returns, undoing the disable done before the share
            // was launched.
            binding?.buttonShare?.isEnabled = true
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results with data from the review request are handled; other results are
        // ignored.
        if (resultCode == RESULT_OK) {
            data?.let { intent ->
                if (requestCode == PageNavigator.REQ_REVIEW) {
                    // tagIds stays null when the extra is absent or not present as an array, and
                    // is otherwise converted to a list.
                    val tagIdsIs = intent.getSerializableExtra("tagIds") as Array<Int>?

                    val tagIds = if (intent.hasExtra("tagIds") && tagIdsIs != null)
                        tagIdsIs
                            .toMutableList() else
                        null

                    // Missing comment id or rating extras arrive as 0.
                    viewModel.updateSeerComment(
                        intent.getIntExtra(KEY_COMMENT_ID, 0),
                        intent.getIntExtra(KEY_RATING, 0),
                        intent.getStringExtra(KEY_COMMENT),
                        tagIds
                    )
                }
            }
        }
    }

    /**
     * A rating or type choice takes precedence; the order is only applied when both are null.
     * Comments are then reloaded in every case where a seer id exists.
     */
    override fun onFilterItemClickListener(selectedRating: Int?, selectedType: String?, orderBy: String?) {
        if (selectedRating != null || selectedType != null) {
            viewModel?.setCommentFilter(selectedRating, selectedType)
            setSelectedCommentFilter()
        } else if (orderBy != null) {
            viewModel?.setCommentOrder(orderBy)
            setSelectedCommentOrder()
        }

        viewModel?.getSeerId()?.also { seerId ->
            viewModel?.reLoadSeerComments(seerId)
        }
    }

    /**
     * Restores the chip highlight, which a filter chip may have changed before its dialog opened.
     */
    override fun onFilterDialogCancel() {
        setSelectedCommentFilter()
        setSelectedCommentOrder()
    }

    /**
     * Puts every chip label back to its unfiltered text; the "all" chip shows the total vote
     * count, e.g. "(128)".
     */
    private fun resetCommentFilterText() {
        binding?.apply {
            val filterByText = getString(R.string.seer_detail_fragment_comment_filter_all_text)
            tvAllCommentCount.text = "(${viewModel?.seerProfile?.value?.rating?.totalVote})"
            tvFilterByRating.text =
                getString(R.string.seer_detail_fragment_comment_filter_rating_title_text)
            tvFilterByRatingInfo.text = "($filterByText)"
            tvFilterByTypeInfo.text = "($filterByText)"
        }
    }

    /**
     * Exactly one of the three filter chips stays selected; the order chip is not part of this
     * group.
     */
    private fun selectCommentFilter(view: View) {
        binding?.apply {
            clCommentFilterAll.isSelected = false
            clCommentFilterRating.isSelected = false
            clCommentFilterType.isSelected = false
            view.isSelected = true
        }
    }

    /**
     * Precedence is rating filter, then type filter, then "all"; each branch returns so only one
     * chip ends up highlighted.
     */
    private fun setSelectedCommentFilter() {
        binding?.apply {
            resetCommentFilterText()
            val selectedRatingFilter = viewModel?.getCommentRatingFilter()
            if (selectedRatingFilter != null) {
                val rating = selectedRatingFilter
                selectCommentFilter(clCommentFilterRating)
                tvFilterByRating.text = getString(
                    R.string.seer_detail_fragment_comment_filter_rating_title_with_star_text,
                    rating
                )

                val summaryRating = viewModel?.seerProfile?.value?.rating?.summaryRating
                // Shows the vote count for the selected star, e.g. rating 4 with 12 votes shows
                // "(12)"; first throws if the summary lacks that star.
                summaryRating?.first { rating == it.star }?.also {
                    val vote = it.vote
                    tvFilterByRatingInfo.text = "($vote)"
                }
                return
            }

            val selectedTypeFilter = viewModel?.getCommentTypeFilter()
            if (selectedTypeFilter != null) {
                val type = selectedTypeFilter
                selectCommentFilter(clCommentFilterType)
                // The stored type string is converted by ServiceType before being shown in
                // parentheses.
                tvFilterByTypeInfo.text =
                    "(${ServiceType.convertServiceTypeStrEnToTh(type)})"
                return
            }

            selectCommentFilter(clCommentFilterAll)
        }
    }

    private fun setSelectedCommentOrder() {
        binding?.apply {
            // "recent" shows the latest label; any other non-null order shows the related label,
            // and a null order leaves the text unchanged.
            viewModel?.getCommentOrder()?.let { order ->
                tvOrderCommentInfo.text = if (order == "recent")
                    "(${getString(R.string.dialog_fragment_comment_filter_latest_title)})"
                else
                    "(${getString(R.string.dialog_fragment_comment_filter_related_title)})"
            }
        }
    }
}
