/*
 * Shows how much time a seer has left to reply before the coin can be reclaimed, or a
 * closed-question title when `active` is 1. Assigning `seerReplyCountdownItem` cancels any pending
 * tick and then picks one of these two layouts. The countdown takes the span from `createdDate` to
 * `timeToReclaimCoin` as the whole. A `Runnable` then reposts itself every second, coloring the
 * icon and progress bar by which quarter of that span remains. When time runs out, it switches to
 * the late texts in soft grey and stops.
 */
package com.ixnorix.ixnorix.questionmessage.view.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.createDayAndHourText
import com.ixnorix.ixnorix.core.extension.getRemainingTime
import com.ixnorix.ixnorix.core.extension.getRemainingTimeText
import com.ixnorix.ixnorix.core.extension.getTimestamp
import com.ixnorix.ixnorix.databinding.ViewholderSeerReplyCountdownBinding
import com.ixnorix.ixnorix.questionmessage.model.SeerReplyCountdownItem
import kotlin.properties.Delegates

class SeerReplyCountdownViewHolder(
    binding: ViewholderSeerReplyCountdownBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Each holder posts its own `runnable` to its row's view, so the countdown stops with the row
     * and goes on when the row is attached again.
     */
    companion object {
        private val progressBarStrokeWidth = R.dimen.seer_reply_progress_bar_stroke_width
        private val avgReplyColor = listOf(
            R.color.reply_avg_3,
            R.color.reply_avg_2,
            R.color.reply_avg_1,
            R.color.reply_avg_0
        )
    }

    private val tvCloseQuestionTitle = binding.tvCloseQuestionTitle
    private val progressBarCountdown = binding.progressBarCountdown
    private val ivReply = binding.ivReply
    private val tvTitle = binding.tvTitle
    private val tvDetail = binding.tvDetail
    /**
     * This field is assigned only when time remains at bind time, which is why callers check
     * `isInitialized` before removing it.
     */
    private lateinit var runnable: Runnable

    var seerReplyCountdownItem: SeerReplyCountdownItem by Delegates.observable(SeerReplyCountdownItem()) { _, _, newValue ->
        if (::runnable.isInitialized) itemView.removeCallbacks(runnable)
        if (newValue.active == 1) {
            questionClosed()
        } else {
            seerReplyCountdown(binding.root, newValue)
        }
    }

    fun questionClosed() {
        tvCloseQuestionTitle.visibility = View.VISIBLE
        progressBarCountdown.visibility = View.GONE
        ivReply.visibility = View.GONE
        tvTitle.visibility = View.GONE
        tvDetail.visibility = View.GONE
    }

    /**
     * These parameters shadow the holder's `itemView` property and its item. The body uses the
     * values passed in, which is `binding.root` and the new item.
     */
    fun seerReplyCountdown(
        itemView: View,
        seerReplyCountdownItem: SeerReplyCountdownItem
    ) {
        tvCloseQuestionTitle.visibility = View.GONE
        progressBarCountdown.visibility = View.VISIBLE
        ivReply.visibility = View.VISIBLE
        tvTitle.visibility = View.VISIBLE
        tvDetail.visibility = View.VISIBLE
        // Grey is set first as the default. If either date is null, the row keeps the plain texts
        // and grey bar, and no tick is posted.
        progressBarCountdown.setBackgroundProgress(R.color.color_soft_grey, progressBarStrokeWidth)
        tvTitle.text =
            "${itemView.resources.getText(R.string.seer_reply_countdown_title)}เวลาที่กำหนด"
        tvDetail.text = itemView.resources.getText(R.string.seer_reply_countdown_detail)

        seerReplyCountdownItem.timeToReclaimCoin?.let { timeToReclaimCoin ->
            seerReplyCountdownItem.createdDate?.let { createdDate ->
                val timeToReclaimCoinTimestamp = timeToReclaimCoin.getTimestamp()
                val startDayTimestamp = createdDate.getTimestamp()
                var remaingTimestamp = timeToReclaimCoinTimestamp.getRemainingTime()
                // This full span is the 100 percent reference that every tick divides by.
                val fullTimestamp = timeToReclaimCoinTimestamp - startDayTimestamp

                // When the row is already overdue at bind time, it shows the late texts once, with
                // no color changes and no ticks.
                if (remaingTimestamp <= 0) {
                    // late remaing time : Fixed color
                    tvTitle.text =
                        "${itemView.resources.getText(R.string.seer_late_reply_title)} ${
                            fullTimestamp.createDayAndHourText()
                        }"
                    tvDetail.text = itemView.resources.getText(R.string.seer_late_reply_detail)
                } else {
                    // have remaing time : Dynamic color
                    tvTitle.text = itemView.resources.getText(R.string.seer_reply_countdown_title)
                    tvDetail.text = itemView.resources.getText(R.string.seer_reply_countdown_detail)
                    progressBarCountdown.setBackgroundProgress(
                        R.color.color_white, progressBarStrokeWidth
                    )

                    runnable = Runnable {
                        // Each tick recomputes the remaining time from the clock instead of
                        // counting down, so late or skipped ticks do not pile up error.
                        remaingTimestamp = timeToReclaimCoinTimestamp.getRemainingTime()

                        if (remaingTimestamp > 0) {
                            tvTitle.text = "${itemView.resources.getText(R.string.seer_reply_countdown_title)} ${
                                timeToReclaimCoinTimestamp.getRemainingTimeText()
                            } ชม."

                            // Worked example: 30 remaining of a full 120 gives 25 percent, index
                            // 1, which is `reply_avg_2`. Under 25 percent gives index 0,
                            // `reply_avg_3`. At exactly the full span, 100 / 25 gives 4, which is
                            // clamped to 3, `reply_avg_0`.
                            val percentage = remaingTimestamp * 100f
                            val percentageOfTotalPossibleTime = percentage / fullTimestamp
                            // one color per quarter of the remaining time
                            var avgReplyColorIndex = (percentageOfTotalPossibleTime / 25).toInt()
                            avgReplyColorIndex =
                                if (avgReplyColorIndex > avgReplyColor.size - 1) avgReplyColor.size - 1 else avgReplyColorIndex
                            val integerResource = avgReplyColor[avgReplyColorIndex]
                            ivReply.setColorFilter(itemView.resources.getColor(integerResource))
                            progressBarCountdown.setForegroundProgress(
                                integerResource,
                                progressBarStrokeWidth
                            )
                            // The progress bar receives the negated share of time left.
                            progressBarCountdown.setProgressWithAnimation(-(percentageOfTotalPossibleTime))

                            // Reposting keeps the chain alive until time runs out or
                            // `removeCallbacks` cancels it.
                            itemView.postDelayed(runnable, 1000)
                        } else {
                            tvTitle.text =
                                "${itemView.resources.getText(R.string.seer_late_reply_title)} ${
                                    fullTimestamp.createDayAndHourText()
                                }"
                            tvDetail.text = itemView.resources.getText(R.string.seer_late_reply_detail)

                            ivReply.setColorFilter(itemView.resources.getColor(R.color.color_soft_grey))
                            progressBarCountdown.setForegroundProgress(
                                R.color.color_soft_grey,
                                progressBarStrokeWidth
                            )
                            progressBarCountdown.setProgressWithAnimation(100f)

                            // This branch does not repost, so the chain ends here. The removal
                            // only drops any copy that is still queued.
                            itemView.removeCallbacks(runnable)
                        }
                    }
                    // Removing before posting leaves exactly one tick chain for this row.
                    itemView.removeCallbacks(runnable)
                    itemView.post(runnable)
                }
            }
        }
    }
}
