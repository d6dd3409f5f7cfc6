/*
 * Draws a question row in one of three states, chosen each time `closeQuestionItem` is assigned:
 * open with a slide-to-close seek bar, closed, or close pending with a cancel button. Each
 * assignment also sets new listeners on the seek bar and the cancel button. These listeners pass a
 * status callback into the constructor lambdas, and the row redraws itself from whatever status
 * comes back. The three state methods set the same views, so whichever runs last decides what the
 * row shows.
 */
package com.ixnorix.ixnorix.questionmessage.view.holder

import android.view.View
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.ViewholderCloseQuestionBinding
import com.ixnorix.ixnorix.questionmessage.model.SeerCloseQuestionItem
import kotlin.properties.Delegates

/**
 * Each lambda receives a callback that takes the resulting status. When a lambda is null, a
 * gesture only resets the seek bar and never changes the row's state.
 */
class SeerCloseQuestionViewHolder(
    binding: ViewholderCloseQuestionBinding,
    onClosedQuestion: (((Int?) -> Unit) -> Unit)?,
    onCancelCloseQuestion: (((Int?) -> Unit) -> Unit)?
) : RecyclerView.ViewHolder(binding.root) {
    private val tvCloseQuestion = binding.tvCloseQuestion
    internal val closeQuestionSeekBar = binding.closeQuestionSeekBar
    private val tvPendingCloseQuestionDesc = binding.tvPendingCloseQuestionDesc
    internal val cancelCloseQuestionButton = binding.cancelCloseQuestionButton

    /**
     * A `questionActive` value other than 0, 1 or 2 leaves the views as the previous binding left
     * them. The listeners are still replaced on every assignment.
     */
    var closeQuestionItem: SeerCloseQuestionItem by Delegates.observable(SeerCloseQuestionItem()) { _, _, newValue ->
        when (newValue.questionActive) {
            0 -> openQuestion()
            1 -> closeQuestion()
            2 -> pendingCloseQuestion()
        }

        closeQuestionSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.let {
                    // Releasing the thumb past 75 snaps it to 100 and asks for a close. For
                    // example, a release at 60 falls to the else branch and snaps back to 1.
                    if (seekBar.progress > 75) {
                        seekBar.progress = 100
                        // 1: closed, 2: close pending, anything else: still open
                        onClosedQuestion?.invoke { status ->
                            if (status == 1) {
                                closeQuestion()
                            } else if (status == 2) {
                                pendingCloseQuestion()
                            } else {
                                openQuestion()
                            }
                        }
                    } else {
                        seekBar.progress = 1
                    }
                }
            }
        })

        cancelCloseQuestionButton.setOnClickListener {
            onCancelCloseQuestion?.invoke { status ->
                if (status == 0) {
                    openQuestion()
                }
            }
        }
    }

    /**
     * Hides every control, so a closed row offers no way to slide or cancel.
     */
    internal fun closeQuestion() {
        closeQuestionSeekBar.visibility = View.GONE
        tvCloseQuestion.text = itemView.context.getString(R.string.question_closed)
        tvCloseQuestion.setBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                android.R.color.transparent
            )
        )
        tvPendingCloseQuestionDesc.visibility = View.GONE
        cancelCloseQuestionButton.visibility = View.GONE
    }

    internal fun pendingCloseQuestion() {
        closeQuestionSeekBar.visibility = View.GONE
        tvCloseQuestion.text = itemView.context.getString(R.string.question_closed_request)
        tvCloseQuestion.setBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                android.R.color.transparent
            )
        )
        tvPendingCloseQuestionDesc.visibility = View.VISIBLE
        cancelCloseQuestionButton.visibility = View.VISIBLE
    }

    internal fun openQuestion() {
        // The reset keeps a reused row, or one that returned to open after a slide, from showing
        // the thumb left at 100.
        closeQuestionSeekBar.progress = 1
        closeQuestionSeekBar.visibility = View.VISIBLE
        tvCloseQuestion.text = itemView.context.getString(R.string.slide_close_question)
        tvCloseQuestion.setBackgroundResource(R.drawable.bg_slide_close_question)
        cancelCloseQuestionButton.visibility = View.GONE
        tvPendingCloseQuestionDesc.visibility = View.GONE
    }
}
