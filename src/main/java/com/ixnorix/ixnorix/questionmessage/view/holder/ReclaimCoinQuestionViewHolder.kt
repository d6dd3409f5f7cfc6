/*
 * Shows a question's status row in one of three states: refunded, closed, or open. The open state
 * shows the average reply time with a colour level and a reclaim coin button that has a live
 * countdown. Every assignment to reclaimCoinItem first cancels any pending countdown and then
 * picks a state. The reclaimCoin extension fills the open state, and questionClosed hides the
 * open-state views. The onReclaimCoin handler receives a callback that switches the row to the
 * reclaim-closed text.
 */
package com.ixnorix.ixnorix.questionmessage.view.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.createReplyAvgText
import com.ixnorix.ixnorix.core.extension.getRemainingTime
import com.ixnorix.ixnorix.core.extension.getRemainingTimeText
import com.ixnorix.ixnorix.core.extension.getTimestamp
import com.ixnorix.ixnorix.databinding.ViewholderReclaimCoinQuestionBinding
import com.ixnorix.ixnorix.questionmessage.model.ReclaimCoinQuestionItem
import kotlin.properties.Delegates

class ReclaimCoinQuestionViewHolder(
    binding: ViewholderReclaimCoinQuestionBinding,
    onReclaimCoin: ((() -> Unit) -> Unit)?
) : RecyclerView.ViewHolder(binding.root) {
    private val tvCloseQuestionTitle = binding.tvCloseQuestionTitle
    private val ivAvgReply = binding.ivAvgReply
    private val tvAvgReplyTimeTitle = binding.tvAvgReplyTimeTitle
    private val tvAvgReplyTime = binding.tvAvgReplyTime
    private val tvReclaimCoinTime = binding.tvReclaimCoinTime
    private val reclaimCoinText = binding.reclaimCoinText
    private val reclaimCoinButton = binding.reclaimCoinButton
    /**
     * Posted to the row's own view, so it stops with the row and goes on when the row is attached
     * again.
     */
    private var countdown: Runnable? = null

    var reclaimCoinItem by Delegates.observable(ReclaimCoinQuestionItem()) { _, _, item ->
        countdown?.let { itemView.removeCallbacks(it) }
        countdown = null
        // refunded is checked first, so an item with refunded 1 and active 1 shows the
        // reclaim-closed text.
        when {
            (item.refunded == 1) ->
                binding.root.resources.getString(R.string.reclaim_coin_question_closed).questionClosed()
            (item.active == 1) ->
                binding.root.resources.getString(R.string.question_closed).questionClosed()
            else -> {
                // Restores the views that questionClosed may have hidden when this row showed a
                // closed item earlier.
                tvCloseQuestionTitle.visibility = View.GONE
                ivAvgReply.visibility = View.VISIBLE
                tvAvgReplyTimeTitle.visibility = View.VISIBLE
                tvAvgReplyTime.visibility = View.VISIBLE
                binding.root.reclaimCoin(item, onReclaimCoin)
            }
        }
    }

    /**
     * The closed text is the receiver, so each branch passes its string resource straight in.
     */
    private fun String.questionClosed() {
        tvCloseQuestionTitle.text = this
        tvCloseQuestionTitle.visibility = View.VISIBLE
        ivAvgReply.visibility = View.GONE
        tvAvgReplyTimeTitle.visibility = View.GONE
        tvAvgReplyTime.visibility = View.GONE
        tvReclaimCoinTime.visibility = View.GONE
        reclaimCoinButton.visibility = View.GONE
    }

    private fun View.reclaimCoin(item: ReclaimCoinQuestionItem, onReclaimCoin: ((() -> Unit) -> Unit)?) {
        // Zero seconds means no data, and the no-data text is shown instead of a formatted time;
        // both texts start with a space.
        if (item.avgReplySecond == 0) {
            tvAvgReplyTime.text = " ${resources.getString(R.string.no_data)}"
        } else {
            tvAvgReplyTime.text = " ${item.avgReplySecond.createReplyAvgText()}"
        }

        val colorLevel = item.avgReplyColorLevel
        if (colorLevel != null) {
            // colorLevel indexes avgReplyColor, so it must be 0 to 4. A null level leaves the
            // previous tint in place.
            val color = resources.getColor(avgReplyColor[colorLevel])
            ivAvgReply.setColorFilter(color)
            tvAvgReplyTime.setTextColor(color)
        }

        // With no coins there is nothing to reclaim, so the row ends early with no countdown and
        // no new click listener.
        if (item.coinAmount == 0) {
            tvReclaimCoinTime.visibility = View.GONE
            reclaimCoinButton.visibility = View.GONE
            return
        }

        val timeToReclaimCoin = item.timeToReclaimCoin
        if (timeToReclaimCoin == null) {
            tvReclaimCoinTime.text = "${
                resources.getString(R.string.reclaim_coin_question_detail)
            }เวลาที่กำหนด"
            reclaimCoinButton.setOnClickListener(null)
        } else {
            val date = timeToReclaimCoin.getTimestamp()

            // A remaining time of zero or less means the coin can be reclaimed now, and the button
            // is shown at full opacity. Otherwise it is dimmed to half opacity until the tick
            // reaches zero.
            if (date.getRemainingTime() <= 0) {
                tvReclaimCoinTime.text = resources.getString(R.string.reclaim_coin_question_now_detail)
                reclaimCoinButton.alpha = 1f
            } else {
                reclaimCoinButton.alpha = 0.5f
                // Refreshes the countdown every second until the coin can be reclaimed
                val tick = object : Runnable {
                    override fun run() {
                    if (date.getRemainingTime() > 0) {
                        tvReclaimCoinTime.text = "${
                            resources.getString(R.string.reclaim_coin_question_detail)
                        }\n${date.getRemainingTimeText()} ชม."
                        // Reposts itself each second while time remains, so 90 seconds left gives
                        // about 90 refreshes and then the final branch.
                        itemView.postDelayed(this, 1000)
                    } else {
                        tvReclaimCoinTime.text = resources.getString(R.string.reclaim_coin_question_now_detail)
                        reclaimCoinButton.alpha = 1f
                        itemView.removeCallbacks(this)
                    }
                    }
                }
                // Kept so the next assignment can cancel this tick.
                countdown = tick
                // The first tick runs from the message queue, not during binding.
                itemView.post(tick)
            }
            reclaimCoinButton.setOnClickListener {
                // The handler is invoked only while the remaining time is below zero. Its callback
                // puts the row into the reclaim-closed state.
                if (date.getRemainingTime() < 0) {
                    onReclaimCoin?.invoke {
                        resources.getString(R.string.reclaim_coin_question_closed).questionClosed()
                    }
                }
            }
        }

        // Reached for both null and known reclaim times. It sets the label to the button text
        // followed by the amount in brackets, e.g. 5 coins gives "<button text> (5 <coin text>)".
        tvReclaimCoinTime.visibility = View.VISIBLE
        reclaimCoinText.text = "${
            resources.getString(R.string.button_reclaim_coin)
        } (${item.coinAmount} ${resources.getString(R.string.coin)})"
        reclaimCoinButton.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Colour levels 0 to 4 map by position to these colour resources.
         */
        private val avgReplyColor = listOf(
            R.color.reply_avg_0,
            R.color.reply_avg_1,
            R.color.reply_avg_2,
            R.color.reply_avg_3,
            R.color.reply_avg_4
        )
    }
}
