/*
 * Renders one special seer as a grid item in a RecyclerView and reports taps on it. Assigning
 * seerItem drives the rendering: it resets the views, shows photo and name, picks the avatar and
 * extra label by the seer's id, and formats a price range from its services. jabYamFreeQuota is
 * set separately to fill the free-quota label, whose visibility seerItem controls.
 */
package com.ixnorix.ixnorix.user.searchseer.view.holder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.databinding.ViewholderSpecialSeerGridBinding
import com.ixnorix.ixnorix.enum_.SpecialSeer
import com.ixnorix.ixnorix.model.Seer
import com.ixnorix.ixnorix.model.Service
import com.ixnorix.ixnorix.model.ServiceType
import kotlin.properties.Delegates

class SpecialSeerListViewHolder(binding: ViewholderSpecialSeerGridBinding, onSeerCoinClicked: ((Int) -> Unit)?)
    : RecyclerView.ViewHolder(binding.root) {

    val tvSeerCoin = binding.tvSeerCoin
    val spacialSeerImageView = binding.ivPhoto
    val layoutSpacialSeerNameAndOnlineStatus = binding.llNameAndOnlineContainer
    val tvSpecialSeerName = binding.tvName
    val tvFreeQuota = binding.tvFreeQuota
    val tvNumberPredictionDesc = binding.tvNumberPredictionDesc

    /**
     * Runs resetView first so that a recycled holder never keeps a label shown for a different
     * seer.
     */
    var seerItem: Seer by Delegates.observable(Seer()) { _, _, newValue ->
        resetView()
        spacialSeerImageView.visibility = View.VISIBLE
        layoutSpacialSeerNameAndOnlineStatus.visibility = View.VISIBLE
        tvSpecialSeerName.text = newValue.displayName
        if (newValue.id == SpecialSeer.JABYAM.id) {
            tvFreeQuota.visibility = View.VISIBLE
            spacialSeerImageView.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.jabyam_avatar_seer_list))
        } else if (newValue.id == SpecialSeer.NUMBER_PREDICTION.id) {
            tvNumberPredictionDesc.visibility = View.VISIBLE
            spacialSeerImageView.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.number_prediction_avatar_seer_list))
        }

        // Cleared first, so a seer with null services shows no price left over from an earlier
        // binding.
        tvSeerCoin.text = ""
        newValue.services?.let { services ->
            // The upper bound of the price range ignores special-occasion services
            val minPrice = services.minByOrNull { it.price }?.price ?: 0
            // Example: prices 0, 50 and 200, with the 200 a special-occasion service, give min 0
            // and max 50, shown as the free text followed by "-50". If every service is
            // special-occasion, the filter is empty and max falls back to min, so only one value
            // is shown.
            val maxPrice = services.filter { it.serviceType != ServiceType.SPECIAL_OCCASION.value }
                .maxByOrNull { it.price }?.price ?: minPrice
            if (minPrice == maxPrice) {
                tvSeerCoin.text = if (minPrice > 0) minPrice.toString()
                    else itemView.context.getString(R.string.free_th)
            } else {
                tvSeerCoin.text = (
                        if (minPrice > 0) minPrice.toString()
                        else itemView.context.getString(R.string.free_th)
                ) + "-$maxPrice"
            }
        }
    }

    /**
     * The -1 start value is never shown, since the text is formatted only when a value is
     * assigned.
     */
    var jabYamFreeQuota: Int by Delegates.observable(-1) { _, _, newValue ->
        tvFreeQuota.text = itemView.context.getString(R.string.seer_list_view_holder_free_quota_text, newValue)
    }

    internal fun resetView() {
        spacialSeerImageView.visibility = View.GONE
        layoutSpacialSeerNameAndOnlineStatus.visibility = View.GONE
        // INVISIBLE, unlike the other views, keeps the label's space in the layout.
        tvFreeQuota.visibility = View.INVISIBLE
        tvNumberPredictionDesc.visibility = View.GONE
    }

    init {
        // seerItem is read at tap time, so the id is that of the latest binding. With a null
        // callback, taps do nothing.
        itemView.setOnClickListener { onSeerCoinClicked?.invoke(seerItem.id) }
    }
}
