/*
 * Binds one pending-question item into a list row and routes taps on the row's single button.
 * Assigning questionPending fires the observer. The observer fills in the photo, name and
 * remaining count, then uses the item's type to set the button label, whether it is enabled and
 * which views show. The click listener set in init reads questionPending at tap time, so it acts
 * on whichever item was bound last. Both callbacks are nullable, and a tap does nothing when the
 * matching callback is null.
 */
package com.ixnorix.ixnorix.user.history.view.holder

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.setCircleImage
import com.ixnorix.ixnorix.databinding.ViewholderQuestionPendingBinding
import com.ixnorix.ixnorix.model.ServiceType
import com.ixnorix.ixnorix.user.history.model.QuestionPendingItem

import kotlin.properties.Delegates

class QuestionPendingViewHolder(
    binding: ViewholderQuestionPendingBinding,
    onNewQuestionClickListener: ((QuestionPendingItem) -> Unit)?,
    onFreeLiveClickListener: ((Int) -> Unit)?
) :
        RecyclerView.ViewHolder(binding.root) {

    val ivSeerPhoto: ImageView = binding.ivReceiverPhoto
    val tvSeerName: TextView = binding.tvReceiverName
    val tvRemainingQuestion: TextView = binding.tvRemainingQuestion
    val ivSpecialOccasionBg: ConstraintLayout = binding.ivSpecialOccasionBg
    val boxSpecialOccasionTitle: LinearLayout = binding.boxSpecialOccasionTitle
    val tvSpecialOccasionTitle: TextView = binding.tvSpecialOccasionTitle
    val newQuestionButton: Button = binding.newQuestionButton

    /**
     * The observer runs on every assignment, including one with an equal item, but not for the
     * default instance. Views therefore keep their layout values until the first bind.
     */
    var questionPending: QuestionPendingItem by Delegates.observable(QuestionPendingItem()) { _, _, item ->
        ivSeerPhoto.setCircleImage(item.seerPhoto)
        tvSeerName.text = item.seerName
        tvRemainingQuestion.text = "${itemView.context.getString(R.string.question_remaining)} ${item.remainingQuestion} ${itemView.context.getString(R.string.question)}"
        if (item.type == ServiceType.QUESTION.value) {
            val title = itemView.context.getString(R.string.new_question_button)
            newQuestionButton.text = title
            // A remaining count of 0 or less disables the button, and a count of 1 or more enables
            // it.
            newQuestionButton.isEnabled = item.remainingQuestion > 0
            tvRemainingQuestion.visibility = View.VISIBLE
            ivSpecialOccasionBg.visibility = View.GONE
            boxSpecialOccasionTitle.visibility = View.GONE
        } else if (item.type == ServiceType.SPECIAL_OCCASION.value) {
            newQuestionButton.isEnabled = true
            ivSpecialOccasionBg.visibility = View.VISIBLE
            // This label is a fixed literal rather than a string resource, so it does not change
            // with the device language.
            val title = "\u0e40\u0e23\u0e34\u0e48\u0e21\u0e16\u0e32\u0e21"
            newQuestionButton.text = title
            tvRemainingQuestion.visibility = View.GONE
            boxSpecialOccasionTitle.visibility = View.VISIBLE
            tvSpecialOccasionTitle.text = item.serviceTitle
        } else {
            val title = itemView.context.getString(R.string.free_live_button)
            newQuestionButton.text = title
            newQuestionButton.isEnabled = true
            tvRemainingQuestion.visibility = View.GONE
            boxSpecialOccasionTitle.visibility = View.GONE
            ivSpecialOccasionBg.visibility = View.GONE
        }
    }

    init {
        newQuestionButton.setOnClickListener {
            // QUESTION and SPECIAL_OCCASION items hand the whole item to the new-question
            // callback.
            if (questionPending.type == ServiceType.QUESTION.value || questionPending.type == ServiceType.SPECIAL_OCCASION.value) {
                onNewQuestionClickListener?.invoke(questionPending)
            } else {
                // Free live taps pass only the live id. When pendingMemberSeerLiveId is null, no
                // callback is invoked.
                questionPending.pendingMemberSeerLiveId?.run {
                    onFreeLiveClickListener?.invoke(this)
                }
            }
        }
    }
}
