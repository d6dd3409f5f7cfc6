/*
 * Drives a review screen where the user rates a seer, writes a comment, picks tags and may add a
 * coin tip, then sends a new review or edits an existing comment through the activity-scoped
 * VoteViewModel. onViewCreated attaches the LiveData observers, restores the saved comment and
 * wires the text field, rating bar and review button. Chip selection lives in the view model:
 * clicks call add/remove or set/clear, and the tagIds and selectedTipAmount observers mark views
 * selected by comparing each view's tag with the stored values. Both network paths finish the
 * activity on success and show an error dialog on failure.
 */
package com.ixnorix.ixnorix.user.vote.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.forEach
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.TrackingManager
import com.ixnorix.ixnorix.core.extension.addImage
import com.ixnorix.ixnorix.core.extension.setCircleImage
import com.ixnorix.ixnorix.databinding.FragmentVoteBinding
import com.ixnorix.ixnorix.dialog.AlertDialog
import com.ixnorix.ixnorix.user.vote.viewmodel.VoteViewModel

class VoteFragment : Fragment(), BadReviewReasonBottomSheetDialogFragment.BadReviewReasonListener {

    companion object {
        fun newInstance(): VoteFragment {
            return VoteFragment()
        }
    }

    /**
     * Set only between onCreateView and onDestroyView; because binding stays nullable, callbacks
     * that arrive after the view is gone skip their UI work through binding?.run.
     */
    private var _binding: FragmentVoteBinding? = null
    private val binding get() = _binding

    /**
     * Scoped to the hosting activity, so rating, comment, tags and tip outlive view recreation and
     * are shared with VoteActivity.
     */
    val viewModel by activityViewModels<VoteViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentVoteBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be collected while the fragment
        // instance stays alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachObserver()
        binding?.run {
            // The saved text is set before the watcher is added, so restoring it does not write
            // back into the view model.
            viewModel.comment?.let {
                etComment.setText(it)
            }
            etComment.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Each change copies the whole text into the view model; the review button
                    // checks this value, not the EditText.
                    viewModel.comment = s.toString()
                }
                override fun afterTextChanged(s: Editable?) {}
            })
            viewModel.seer?.let {
                ivSeerPhoto.setCircleImage(it.photos?.firstOrNull()?.urlCrop)
                tvSeerDisplayName.text = it.displayName
                val commentId = viewModel.commentId
                // A null or zero commentId means a new review rather than an edit; the vote
                // controls stay hidden behind the progress bar until getSeerDetail succeeds, and a
                // failure closes the whole activity.
                if (commentId == null || commentId == 0 ){
                    hideVoteUI()
                    viewModel?.getSeerDetail({
                        showVoteUI()
                    }, {
                        activity?.finish()
                    })
                }
            }

            reviewButton.setOnClickListener {
                // Elvis binds tighter than <=, so a null rating counts as 0 and is treated as low.
                // Example: rating 2 with an empty comment and no tags gives the error dialog;
                // rating 2 with one selected tag goes on.
                if (viewModel.rating.value ?: 0 <= 3 && viewModel.comment.isNullOrEmpty() && !viewModel.alreadySelectTags()) {
                    AlertDialog.newInstance(
                        getString(R.string.dialog_error_title),
                        getString(R.string.vote_activity_error_bad_review_empty_tags_or_text),
                        true
                    ).show(childFragmentManager, "errorEmptyCommentOrTags")
                } else {
                    if(viewModel.commentId != null && viewModel.commentId != 0){  // 修改comment
                        updateComment()
                    } else {
                        // The tip confirmation is checked before the low-rating reason sheet, and
                        // confirming it calls submitVote directly.
                        if (viewModel.shouldShowTipConfirmDialog()) {
                            AlertDialog.newInstance(
                                getString(R.string.alert_vote_fragment_give_tip_too_much_title),
                                getString(R.string.alert_vote_fragment_give_tip_too_much_desc, viewModel.selectedTipAmount.value),
                                false
                            ).run {
                                onDialogConfirmClicked = {
                                    submitVote()
                                }
                                show(this@VoteFragment.childFragmentManager, "dialogFragment")
                            }
                        } else if (viewModel.rating.value ?: 0 <= 3 && viewModel.badReviewReason == null) {
                            // A rating of 3 or less asks for the reason first; the sheet hands it
                            // back through onConfirmBadReviewReason, which submits the vote.
                            BadReviewReasonBottomSheetDialogFragment.newInstance().show(childFragmentManager, "badReviewReason")
                        } else {
                            submitVote()
                        }
                    }
                }
            }
            // Fractional ratings are cut down by toInt, e.g. 3.5 becomes 3.
            seerReviewRatingBar.setOnRatingBarChangeListener { _, rating, _ ->
                viewModel.setRating(rating.toInt())
            }
        }
    }

    fun attachObserver() {
        // The rating drives most of the layout: null hides the tag section, 1 to 3 shows the
        // bad-rating look and hides tips, 4 and above shows the good look, and 0 hides the emotion
        // icon and title. Tags are reloaded for every positive rating so they match the good or
        // bad set.
        viewModel.rating.observe(viewLifecycleOwner) { rating ->
            binding?.run {
                if (rating == null) {
                    layoutTag.isVisible = false
                    // Leaving the run block here also skips syncing the rating bar and enabling
                    // the button.
                    return@run
                } else if (rating > 0) {
                    layoutTag.isVisible = true
                    ivRatingEmotion.isVisible = true
                    tvTagTitle.isVisible = true
                    if (rating > 3) {
                        ivRatingEmotion.setImageResource(R.drawable.ic_vote_good_emotion)
                        tvTagTitle.text = getText(R.string.vote_activity_tag_title_good_rating)
                        // Tips are offered only when writing a new review, not when editing a
                        // comment.
                        if (viewModel?.commentId == null || viewModel?.commentId == 0){
                            checkAndShowTips()
                        }
                    } else {
                        layoutTip.isVisible = false
                        ivRatingEmotion.setImageResource(R.drawable.ic_vote_bad_emotion_svg)
                        tvTagTitle.text = getText(R.string.vote_activity_tag_title_bad_rating)
                    }
                    viewModel.loadTags()
                } else {
                    ivRatingEmotion.isVisible = false
                    tvTagTitle.isVisible = false
                }
                // Writing the value back keeps the bar in step when the rating comes from the view
                // model, e.g. after the view is recreated.
                seerReviewRatingBar.rating = rating.toFloat()
                reviewButton.isEnabled = rating > 0
            }
        }

        viewModel.tags.observe(viewLifecycleOwner) { tags ->
            binding?.run {
                // The row is rebuilt on every emission, dropping the old chips and their
                // listeners.
                flexLayoutTag.removeAllViews()
                tags?.forEach { item ->

                    val layoutInflater = LayoutInflater.from(requireContext())
                    val tagView = layoutInflater.inflate(R.layout.item_vote_tag, flexLayoutTag, false) as TextView

                    // Same threshold as the rating observer: 3 or less picks the bad-rating chip
                    // background.
                    if (viewModel.rating.value!! <= 3) {
                        tagView.background = AppCompatResources.getDrawable(requireContext(), R.drawable.selector_bad_vote_tag_bg)
                    } else {
                        tagView.background = AppCompatResources.getDrawable(requireContext(), R.drawable.selector_vote_tag_bg)
                    }

                    tagView.apply {
                        text = item.title
                        // The view tag carries the item id, which the tagIds observer matches to
                        // restore selection.
                        tag = item.id
                        // The click does not flip isSelected itself; the change to tagIds in the
                        // view model reaches the chip through the tagIds observer.
                        setOnClickListener { view ->
                            if (!view.isSelected) {
                                viewModel.addTagId(item.id)
                            } else {
                                viewModel.removeTagId(item.id)
                            }
                        }
                    }
                    flexLayoutTag.addView(tagView)
                }
            }
        }

        viewModel.tagIds.observe(viewLifecycleOwner) { tagIds ->
            binding?.run {
                // Posting runs the pass after the current message, so chips added by the tags
                // observer are counted by flexItemCount.
                flexLayoutTag.post {
                    repeat(flexLayoutTag.flexItemCount) { index ->
                        val childAt = flexLayoutTag[index]
                        childAt.isSelected = tagIds!!.contains(childAt.tag)
                    }
                }
            }
        }

        viewModel.selectedTipAmount.observe(viewLifecycleOwner) { tipAmount ->
            binding?.run {
                // Each tip chip's view tag holds its amount, so exactly the chip equal to the
                // chosen amount is selected; a null amount clears them all.
                fbTipAmount.forEach { view ->
                    view.isSelected = view.tag == tipAmount
                }
            }
        }
    }

    private fun checkAndShowTips() {
        // Old tip chips are removed first so repeated ratings above 3 do not add duplicates.
        binding?.fbTipAmount?.removeAllViews()
        if (viewModel.shouldShowTipChoice()) {
            binding?.layoutTip?.isVisible = true
            val tvTipTitle = binding?.tvTipTitle
            viewModel.getLocalUserProfile()?.value?.let {
                val tipTitle = getString(
                    R.string.vote_activity_tip_title,
                    it.remainingCoin
                )
                tvTipTitle?.text = tipTitle
                // addImage is given the [coin-icon] marker, the coin_small drawable and
                // app_margin_normal for both dimensions.
                tvTipTitle?.addImage(
                    "[coin-icon]",
                    R.drawable.coin_small,
                    tvTipTitle.resources.getDimensionPixelOffset(R.dimen.app_margin_normal),
                    tvTipTitle.resources.getDimensionPixelOffset(R.dimen.app_margin_normal),
                )
            }
            val tips = viewModel?.getTips()
            tips?.forEach {  tipAmount ->
                val tipTitle = getString(
                    R.string.vote_activity_tip_price,
                    tipAmount
                )
                addTipItem(tipAmount, tipTitle)
            }

            // Adds an extra chip for the whole balance when it is not a preset amount. Example:
            // presets 10, 50, 100 and a balance of 73 add a fourth chip for 73; a balance of 50
            // adds none. Nothing is added when getTips returns null.
            viewModel.getLocalUserProfile()?.value?.let { profile ->
                val amount = profile.remainingCoin
                if(tips != null && !tips.contains(amount)) {
                    val tipTitle = getString(
                        R.string.vote_activity_tip_all_remaining_coin,
                        amount
                    )
                    addTipItem(amount, tipTitle)
                }
            }

        } else {
            binding?.layoutTip?.isVisible = false
        }
    }

    private fun addTipItem(tipAmount: Int, tipTitle: String) {
        val layoutInflater = LayoutInflater.from(requireContext())
        val tagView = layoutInflater.inflate(R.layout.item_tip_flex_box, binding?.fbTipAmount, false) as TextView
        tagView.apply {
            // The amount is stored as the view tag for the selectedTipAmount observer to compare
            // against.
            tag = tipAmount
            text = tipTitle
            // Tapping the chip that is already selected clears the tip instead of setting it
            // again.
            setOnClickListener { view ->
                if (!view.isSelected) {
                    viewModel.setTipAmount(tipAmount)
                } else {
                    viewModel.clearTipAmount()
                }
            }
        }
        binding?.fbTipAmount?.addView(tagView)
    }

    override fun onConfirmBadReviewReason(reason: String) {
        // Stored before submitting so the review request can read it, and a later tap on the
        // button skips the reason sheet because the reason is no longer null.
        viewModel.badReviewReason = reason
        submitVote()
    }

    private fun submitVote() {
        binding
        // On success a positive coinSpent is tracked as a tip before the activity finishes; if the
        // fragment has no activity by then, nothing happens.
        viewModel.review({ coinSpent ->
            val host = activity ?: return@review
            if (coinSpent != null && coinSpent > 0) {
                TrackingManager.trackCoinSpent(host, coinSpent, "tip")
            }
            (host as VoteActivity).finishActivityAfterReview()
        }, { response ->
            if (!isAdded) return@review
            AlertDialog.newInstance(
                getString(R.string.dialog_error_title),
                response?.message ?: getString(R.string.dialog_error_msg),
                true
            ).show(childFragmentManager, "errorSubmitVote")
        })
    }

    private fun updateComment(){
        binding
        // On success the host is told to finish; the as? cast makes this do nothing if the host is
        // not a VoteActivity.
        viewModel.updateComment({ response ->
            (activity as? VoteActivity)?.finishActivityAfterUpdateComment()
        }, { response ->
            if (!isAdded) return@updateComment
            AlertDialog.newInstance(
                getString(R.string.dialog_error_title),
                response?.message ?: getString(R.string.dialog_error_msg),
                true
            ).show(childFragmentManager, "errorUpdateComment")
        })
    }

    private fun hideVoteUI() {
        binding?.run {
            // INVISIBLE keeps the views' space in the layout, so nothing shifts when showVoteUI
            // makes them visible again.
            seerReviewRatingBar.visibility = View.INVISIBLE
            etComment.visibility = View.INVISIBLE
            dividerView.visibility = View.INVISIBLE
            reviewButton.visibility = View.INVISIBLE
            progressBar.isVisible = true
        }
    }

    private fun showVoteUI() {
        binding?.run {
            seerReviewRatingBar.visibility = View.VISIBLE
            etComment.visibility = View.VISIBLE
            dividerView.visibility = View.VISIBLE
            reviewButton.visibility = View.VISIBLE
            progressBar.isVisible = false
        }
    }
}
