/*
 * Binds one IncomeHistory entry to a RecyclerView row. Assigning history runs the observable
 * callback, which fills the name, the relative close date and the price. It then hides every
 * optional view through resetView and shows only those that match the entry's service type, and
 * finally loads the member photo. The click listeners are attached once in init and read history
 * when they fire, so they act on whichever entry was bound last.
 */
package com.ixnorix.ixnorix.seer.income.view.holder

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.createDateAgo
import com.ixnorix.ixnorix.core.extension.durationText
import com.ixnorix.ixnorix.core.extension.setCircleImage
import com.ixnorix.ixnorix.databinding.ViewholderIncomeHistoryBinding
import com.ixnorix.ixnorix.model.IncomeHistory
import com.ixnorix.ixnorix.model.Member
import com.ixnorix.ixnorix.model.ServiceType
import kotlin.properties.Delegates

class IncomeHistoryViewHolder(
    binding: ViewholderIncomeHistoryBinding,
    onMemberClickListener: ((Int) -> Unit)?,
    onInfoClickListener: ((IncomeHistory) -> Unit)?,
    onLongClickListener: ((Member) -> Unit)?
) : RecyclerView.ViewHolder(binding.root) {
    private val ivMemberPhoto = binding.ivMemberPhoto
    private val tvMemberDisplayName = binding.tvMemberDisplayName
    private val tvQuestion = binding.tvQuestion
    private val tvDuration = binding.tvDuration
    private val tvCloseDate = binding.tvCloseDate
    private val ivServiceType = binding.ivServiceType
    private val tvPrice = binding.tvPrice
    private val specialOccasionBadge = binding.layoutIncomeHistorySpecialOccasion
    private val tvSpecialOccationTitle = binding.tvIncomeHistorySpecialOccasionTitle
    private val ivSpecialOccasionBg = binding.ivSpecialOccasionBg
    private val tvDesc = binding.tvDesc

    init {
        // Before the first assignment, history is the default IncomeHistory(), so an early click
        // passes that entry's id.
        binding.root.setOnClickListener {
            onMemberClickListener?.invoke(history.id)
        }
        binding.root.setOnLongClickListener {
            onLongClickListener?.invoke(history.member)
            // Returning true consumes the long press, so no ordinary click fires after it.
            return@setOnLongClickListener true
        }
        binding.boxInfo.setOnClickListener {
            onInfoClickListener?.invoke(history)
        }
    }

    /**
     * The callback runs after every assignment, including one that sets an equal value, so
     * rebinding always redraws the row.
     */
    var history: IncomeHistory by Delegates.observable(IncomeHistory()) { _, _, newValue ->
        tvMemberDisplayName.text = newValue.member.displayName
        tvCloseDate.text = newValue.closeDate.createDateAgo(true)

        // The fractional part is dropped, not rounded, so a fullPrice of 150.75 is shown as 150.
        tvPrice.text = String.format(
            "%s %s",
            itemView.context.getString(R.string.thai_currency_symbol),
            newValue.fullPrice.toDouble().toInt()
        )

        // Holders are recycled, so views shown for a previous entry's type must be hidden before
        // this branch chooses what to show.
        resetView()

        if (newValue.type == ServiceType.TRIAL.value) {
            tvDuration.isVisible = true
            // With a null duration, tvDuration keeps the empty text set by resetView, and the next
            // line leaves only the trial suffix with a leading space.
            newValue.duration?.let { setDuration(it) }
            // The suffix is appended to the text setDuration just wrote, so this must come after
            // that call.
            tvDuration.text = "${tvDuration.text.toString()} (ทดลองดู)"

            ivServiceType.isVisible = true
            // Any liveType other than voice gets the video icon.
            ivServiceType.setImageResource(if (newValue.liveType == ServiceType.VOICE.value) R.drawable.vector_voice_white_grey_bg else R.drawable.vector_video_white_grey_bg)
        } else if (newValue.type == ServiceType.LIVE.value) {
            tvDuration.isVisible = true
            newValue.duration?.let { setDuration(it) }

            ivServiceType.isVisible = true
            ivServiceType.setImageResource(if (newValue.liveType == ServiceType.VOICE.value) R.drawable.vector_voice_white_grey_bg else R.drawable.vector_video_white_grey_bg)
        } else if (newValue.type == ServiceType.QUESTION.value) {
            tvQuestion.isVisible = true

            ivServiceType.isVisible = true
            ivServiceType.setImageResource(R.drawable.vector_question_grey)

            tvQuestion.text = String.format(
                "%s%s%s",
                itemView.context.getString(R.string.quotation_mark),
                newValue.question?.question.orEmpty(),
                itemView.context.getString(R.string.quotation_mark)
            )

        } else if (newValue.type == ServiceType.SPECIAL_OCCASION.value) {
            specialOccasionBadge.isVisible = true
            ivSpecialOccasionBg.isVisible = true

            tvSpecialOccationTitle.text = newValue.question?.occasionTitle

            tvQuestion.isVisible = true

            ivServiceType.isVisible = true
            ivServiceType.setImageResource(R.drawable.vector_occasion_gray)

            tvQuestion.text = String.format(
                "%s%s%s",
                itemView.context.getString(R.string.quotation_mark),
                newValue.question?.question.orEmpty(),
                itemView.context.getString(R.string.quotation_mark)
            )
        } else if (newValue.type == ServiceType.TIP.value || newValue.type == ServiceType.CALL_EXTENSION.value) {
            // isInvisible keeps the icon's layout space, whereas resetView used isGone, which
            // removes it.
            ivServiceType.isInvisible = true

            tvDesc.isVisible = true
            tvDesc.text = newValue.description
        }

        ivMemberPhoto.setCircleImage(
            newValue.member.photos.takeIf { it.isNotEmpty() }?.first()?.urlCrop
        )
    }

    private fun resetView() {
        // Resource id 0 clears the drawable, so a stale icon cannot reappear when the view is
        // shown again.
        ivServiceType.setImageResource(0)
        ivServiceType.isGone = true
        tvQuestion.isGone = true
        ivSpecialOccasionBg.isGone = true
        tvDuration.isGone = true
        tvDuration.text = ""
        specialOccasionBadge.isGone = true
        tvDesc.isGone = true
    }

    private fun setDuration(duration: Int) {
        // Callers also set visibility, so this call alone is enough to show the duration.
        tvDuration.isVisible = true
        tvDuration.text = duration.durationText()
    }
}
