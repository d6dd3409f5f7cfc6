/*
 * Binds one question-history entry into a recycled RecyclerView row. Assigning `question` runs the
 * observable callback, which first hides every optional view through setViewGone and then re-shows
 * only what the item's type and flags call for. Without that reset, views from a previously bound
 * item would stay on screen. QUESTION and SPECIAL_OCCASION items show the question text, last
 * message and date through setQuestionAndOccasion. Other types show a type icon and an optional
 * duration. The vote box is decided last, from type, active, refunded and voted.
 */
package com.ixnorix.ixnorix.user.history.view.holder

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.durationText
import com.ixnorix.ixnorix.core.extension.setCircleImage
import com.ixnorix.ixnorix.databinding.ViewholderHistoryQuestionBinding
import com.ixnorix.ixnorix.model.ServiceType
import com.ixnorix.ixnorix.user.history.model.QuestionHistoryItem
import kotlin.properties.Delegates

/**
 * Both listeners are optional; when one is null, tapping the row or the vote box does nothing.
 */
class QuestionHistoryViewHolder(
    binding: ViewholderHistoryQuestionBinding,
    onQuestionClickListener: ((QuestionHistoryItem) -> Unit)? = null,
    onReviewSeerClickListener: ((QuestionHistoryItem) -> Unit)? = null
) :
    RecyclerView.ViewHolder(binding.root) {

    private val ivSeerPhoto = binding.ivReceiverPhoto
    private val tvSeerName = binding.tvReceiverName

    private val tvQuestion = binding.tvQuestion
    private val tvLastMessage = binding.tvLastMessage
    private val tvUnreadCount: TextView = binding.tvUnreadCount
    private val tvLastMessageDate = binding.tvLastMessageDate

    private val boxVoteSeer = binding.boxVoteSeer
    private val tvVoteSeer = binding.tvVoteSeer
    private val ivVoteSeer = binding.ivVoteSeer

    private val tvCreatedDate = binding.tvCreateDate
    private val ivHistoryType = binding.ivQuestionTypeIcon
    private val tvDuration = binding.tvDuration

    private val ivSpecialOccasionBg = binding.ivSpecialOccasionBg
    private val boxSpecialOccasionTitle = binding.boxSpecialOccasionTitle
    private val tvSpecialOccasionTitle = binding.tvSpecialOccasionTitle

    /**
     * The listeners are registered once per holder but read `question` at tap time, so they always
     * report whichever item is currently bound.
     */
    init {
        binding.root.setOnClickListener {
            onQuestionClickListener?.invoke(question)
        }

        boxVoteSeer.setOnClickListener {
            onReviewSeerClickListener?.invoke(question)
        }
    }

    /**
     * Delegates.observable calls this after every assignment, even when the same item is set
     * again, so a rebind fully redraws the row.
     */
    var question by Delegates.observable(QuestionHistoryItem()) { _, _, newItem ->
        // set seer photo, seer name
        ivSeerPhoto.setCircleImage(newItem.seerPhoto)
        tvSeerName.text = newItem.seerName

        // hide optional views
        setViewGone()

        // The type string is compared against ServiceType values; a null or unmatched type falls
        // through to the else branch.
        when (newItem.type) {

            // set question type icon ( question )
            ServiceType.QUESTION.value -> {
                ivHistoryType.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        itemView.resources,
                        R.drawable.vector_question_grey,
                        null
                    )
                )

                setQuestionAndOccasion(newItem)
            }

            // A special occasion is drawn like a question, plus the background image and the title
            // banner that shows serviceTitle.
            ServiceType.SPECIAL_OCCASION.value -> {
                ivSpecialOccasionBg.visibility = View.VISIBLE
                boxSpecialOccasionTitle.visibility = View.VISIBLE
                tvSpecialOccasionTitle.text = newItem.serviceTitle
                ivHistoryType.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        itemView.resources,
                        R.drawable.vector_question_grey,
                        null
                    )
                )

                setQuestionAndOccasion(newItem)
            }

            else -> {
                // LIVE and VOICE share the live icon and TRIAL gets the trial icon; any other type
                // sets no icon here.
                when (newItem.type) {
                    // set icon ( live )
                    ServiceType.LIVE.value, ServiceType.VOICE.value -> {
                        ivHistoryType.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                itemView.resources,
                                R.drawable.vector_live_white_grey_bg,
                                null
                            )
                        )
                    }

                    // set icon ( trial )
                    ServiceType.TRIAL.value -> {
                        ivHistoryType.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                itemView.resources,
                                R.drawable.vector_trial_white_grey_bg,
                                null
                            )
                        )
                    }
                }

                // A null duration leaves the duration text hidden, as setViewGone left it.
                newItem.duration?.let { duration ->
                    tvDuration.visibility = View.VISIBLE
                    setDuration(duration)
                }
            }
        }

        // created date
        if (!newItem.createdDate.isNullOrEmpty()) {
            tvCreatedDate.visibility = View.VISIBLE
            tvCreatedDate.text = newItem.createdDate
        }

        // review seer container / active
        if (!newItem.type.isNullOrBlank() && (newItem.active == 1 || newItem.type == ServiceType.LIVE.value || newItem.type == ServiceType.TRIAL.value)) {
            if (newItem.refunded == 1) {
                boxVoteSeer.visibility = View.GONE
            } else {
                boxVoteSeer.visibility = View.VISIBLE

                // voted is checked only as 1; any other value, including 0, gets the active review
                // button.
                if (newItem.voted == 1) {
                    setVoteInactive()
                } else {
                    setVoteActive()
                }
            }
        } else {
            boxVoteSeer.visibility = View.GONE
        }
    }

    /**
     * hide the type-dependent views
     */
    private fun setViewGone() {
        tvQuestion.visibility = View.GONE
        tvLastMessage.visibility = View.GONE
        tvLastMessageDate.visibility = View.GONE
        tvUnreadCount.visibility = View.GONE
        boxVoteSeer.visibility = View.GONE
        tvCreatedDate.visibility = View.GONE
        tvDuration.visibility = View.GONE
        ivSpecialOccasionBg.visibility = View.GONE
        boxSpecialOccasionTitle.visibility = View.GONE
    }

    /**
     * The question is wrapped with the quotation_mark string resource on both sides.
     */
    private fun setQuestionAndOccasion(newItem: QuestionHistoryItem) {
        // question
        tvQuestion.visibility = View.VISIBLE
        tvLastMessage.visibility = View.VISIBLE
        tvLastMessageDate.visibility = View.VISIBLE
        val quoMark = itemView.context.getString(R.string.quotation_mark)
        tvQuestion.text = String.format("%s%s%s", quoMark, newItem.question, quoMark)

        // last message
        tvLastMessage.visibility = if (newItem.lastMessage.isNullOrEmpty()) View.GONE else View.VISIBLE
        tvLastMessage.text = newItem.lastMessage

        // unread count
        tvUnreadCount.text = newItem.unreadCount.toString()

        // message date
        if (newItem.lastMessageDate != null) {
            tvLastMessageDate.text = newItem.lastMessageDate
        } else {
            tvLastMessageDate.visibility = View.GONE
        }
    }

    /**
     * Clickability, icon, text and color are all reapplied on each bind, so a recycled row never
     * keeps another item's vote styling.
     */
    private fun setVoteActive() {
        boxVoteSeer.isClickable = true
        ivVoteSeer.setImageResource(R.drawable.ic_seer_review)
        tvVoteSeer.text = itemView.context.getString(R.string.question_seer_review)
        tvVoteSeer.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_secondary_dark))
    }

    /**
     * A voted item shows no vote box at all, rather than a disabled one.
     */
    private fun setVoteInactive() {
        boxVoteSeer.visibility = View.GONE
    }

    /**
     * The visibility is set here too, so callers need not show the view themselves.
     */
    private fun setDuration(duration: Int) {
        tvDuration.visibility = View.VISIBLE
        tvDuration.text = duration.durationText()
    }
}
