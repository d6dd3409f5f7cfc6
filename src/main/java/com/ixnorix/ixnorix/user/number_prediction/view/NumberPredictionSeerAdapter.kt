/*
 * Shows a list of Seer records as rows with photo, online-status icon, name, skills, rating and a
 * price range, and passes row taps to a callback set by the caller. Assigning a new seers list
 * redraws the whole list. Binding a row gives one Seer to its holder, and the holder's observable
 * setter then repaints every view from that Seer.
 */
package com.ixnorix.ixnorix.user.number_prediction.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.setCircleImage
import com.ixnorix.ixnorix.databinding.ViewholderNumberHoroSeerBinding
import com.ixnorix.ixnorix.model.Seer
import com.ixnorix.ixnorix.model.ServiceType
import kotlin.properties.Delegates

class NumberPredictionSeerAdapter : RecyclerView.Adapter<NumberPredictionSeerAdapter.PredictionViewHolder>() {
    /**
     * Only assigning a new list triggers the refresh. Changing the current list in place does not
     * notify the adapter.
     */
    var seers: List<Seer> by Delegates.observable(listOf()) { _, _, _ ->
        notifyDataSetChanged()
    }
    /**
     * This is read when a row is tapped, not when it is bound, so a callback set later still
     * applies. While it is null, taps do nothing.
     */
    var onSeerClick: ((Seer) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PredictionViewHolder {
        val binding =
            ViewholderNumberHoroSeerBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return PredictionViewHolder(binding)
    }

    override fun getItemCount(): Int = seers.size

    override fun onBindViewHolder(holder: PredictionViewHolder, position: Int) {
        holder.seer = seers[position]
    }

    inner class PredictionViewHolder(
        private val binding: ViewholderNumberHoroSeerBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The block runs on every assignment, even of an equal Seer. The default Seer() is never
         * drawn, because the block runs only when a value is set.
         */
        var seer: Seer by Delegates.observable(Seer()) { _, _, seer ->
            binding.ivUserPhoto.setCircleImage(seer.photos?.firstOrNull()?.urlCrop)
            binding.ivSeerOnlineStatus.setImageResource(
                when (seer.onlineStatus) {
                    1 -> R.drawable.icon_online
                    2 -> R.drawable.icon_busy
                    else -> R.drawable.icon_offline
                }
            )
            binding.tvSeerTitle.text = seer.displayName
            binding.tvSeerSkills.text = seer.skillsTitle
            binding.tvRating.text = "%.1f".format(seer.rating.totalRating)
            binding.rbSeerRating.rating = seer.rating.totalRating
            binding.tvTotalVoteCount.text = "(${seer.rating.totalVote})"

            // Holders are reused, so the price is cleared first. Without this, a seer whose
            // services is null would show the previous row's price.
            binding.tvSeerCoin.text = ""
            seer.services?.let { services ->
                val minPriceService = services.minByOrNull { it.price }
                val minPrice = minPriceService?.price ?: 0

                // The upper bound ignores special-occasion services
                val maxPriceService =
                    services.filter { it.serviceType != ServiceType.SPECIAL_OCCASION.value }
                        .maxByOrNull { it.price }
                // If every service is special-occasion, the maximum falls back to the minimum, so
                // a single value is shown.
                val maxPrice = maxPriceService?.price ?: minPrice

                // Prices 0, 100 and 300 show the free_th string, then "-300". Prices 50 and 50
                // show "50". A single price of 0 shows only the free_th string.
                binding.tvSeerCoin.text = if (minPrice == maxPrice) {
                    if (minPrice > 0) {
                        "$minPrice"
                    } else {
                        "${itemView.context.getString(R.string.free_th)}"
                    }
                } else {
                    "${if (minPrice > 0) minPrice else itemView.context.getString(R.string.free_th)}-${maxPrice}"
                }
            }

            // The listener is replaced on each bind, and its lambda captures this row's seer.
            binding.root.setOnClickListener {
                onSeerClick?.invoke(seer)
            }
        }
    }
}
