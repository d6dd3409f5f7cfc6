/*
 * Binds one Seer to a seer grid cell. Assigning seerItem runs the observer, which first hides the
 * main views through resetView and then shows and fills them with the name, skills, rating, price
 * range, status, level and badge icons. The click listeners set in init read seerItem at click
 * time, so a recycled holder reports the id of the seer it currently shows.
 */
package com.ixnorix.ixnorix.user.searchseer.view.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.setImage
import com.ixnorix.ixnorix.core.extension.setImageWithOutPlaceHolder
import com.ixnorix.ixnorix.core.extension.toRatingCountString
import com.ixnorix.ixnorix.databinding.ViewholderSeerGridBinding
import com.ixnorix.ixnorix.model.Seer
import com.ixnorix.ixnorix.model.ServiceType

import kotlin.properties.Delegates

/**
 * Viewholder layout is @see [com.ixnorix.ixnorix.R.layout.viewholder_seer_grid]
 */
class SeerListViewHolder(
    binding: ViewholderSeerGridBinding,
    onSeerProfileClicked: ((seerId: Int) -> Unit)?,
    onSeerCoinClicked: ((seerId: Int) -> Unit)?
) : RecyclerView.ViewHolder(binding.root) {
    // View
    val seerPhotoImageView: ImageView = binding.seerPhotoImageView
    val layoutSeerNameAndOnlineStatus = binding.llSeerNameAndOnlineContainer
    val seerNameTextView = binding.seerNameTextView
    val seerSkillTextView = binding.seerCategoryTextView
    val seerRatingTextView: TextView = binding.seerRatingTextView
    val seerRatingBar = binding.seerRatingBar
    val seerVoteTextView = binding.seerVoteTextView
    val tvSeerCoin = binding.tvSeerCoin
    val seerProfileButton = binding.seerProfileButton
    private val seerCoinButton = binding.seerCoinButton
    val ivSeerOnlineStatus = binding.ivSeerOnlineStatus
    val seerLevelImageView = binding.seerLevelImageView
    val popularTagImageView = binding.popularTagImageView
    val ivIcOnVacation = binding.ivIcOnVacation
    val layoutSeerRating = binding.layoutSeerRating

    // Data

    var seerItem: Seer by Delegates.observable(Seer()) { _, _, newValue ->
        resetView()

        // These views were just hidden by resetView and are shown again here, so every assignment
        // ends with them visible.
        seerPhotoImageView.visibility = View.VISIBLE
        seerPhotoImageView.setImage(newValue.photos?.firstOrNull()?.urlLarge)
        layoutSeerNameAndOnlineStatus.visibility = View.VISIBLE
        seerSkillTextView.visibility = View.VISIBLE
        layoutSeerRating.visibility = View.VISIBLE
        seerProfileButton.visibility = View.VISIBLE

        seerNameTextView.text = newValue.displayName
        seerSkillTextView.text = newValue.skillsTitle

        // Keeps one decimal place, e.g. a totalRating of 4.25 becomes "4.3".
        seerRatingTextView.text = String.format("%.1f", newValue.rating.totalRating)
        seerRatingBar.rating = newValue.rating.totalRating
        seerVoteTextView.text = "(" + newValue.rating.totalVote.toRatingCountString() + ")"

        // Cleared first so that a seer with null services does not keep the price text of the seer
        // shown before.
        tvSeerCoin.text = ""
        newValue.services?.let { services ->
            val priceMin = services.minByOrNull { it.price }?.price ?: 0
            val priceMax = services.filter {
                it.serviceType != ServiceType.SPECIAL_OCCASION.value
            }.maxByOrNull { it.price }?.price ?: priceMin
            tvSeerCoin.text = if (priceMin == priceMax) {
                if (priceMin > 0) priceMin.toString() else itemView.context.getString(R.string.free_th)
            } else {
                "${if (priceMin > 0) priceMin else itemView.context.getString(R.string.free_th)}-$priceMax"
            }
        }

        // Status 1 shows the online icon and 2 shows busy. Any other value, including 0, shows
        // offline.
        ivSeerOnlineStatus.setImageResource(when (newValue.onlineStatus) {
            1 -> R.drawable.icon_online
            2 -> R.drawable.icon_busy
            else -> R.drawable.icon_offline
        })

        if (newValue.popular == 1) {
            popularTagImageView.visibility = View.VISIBLE
        } else {
            popularTagImageView.visibility = View.GONE
        }


        val levelUrl = newValue.levelUrl
        // A null or empty levelUrl hides the level icon, so the !! below runs only on a non-empty
        // value.
        if (!levelUrl.isNullOrEmpty()) {
            seerLevelImageView.visibility = View.VISIBLE
            seerLevelImageView.setImageWithOutPlaceHolder(newValue.levelUrl!!)
        } else {
            seerLevelImageView.visibility = View.GONE
        }

        // Only active == 0 shows the vacation icon. Every other value hides it.
        if (newValue.active == 0) {
            ivIcOnVacation.visibility = View.VISIBLE
        } else {
            ivIcOnVacation.visibility = View.GONE
        }
    }

    /**
     * A null callback makes the click do nothing. The whole item and the profile button both
     * report the profile callback.
     */
    init {
        itemView.setOnClickListener {
            onSeerProfileClicked?.invoke(this.seerItem.id)
        }

        seerProfileButton.setOnClickListener {
            onSeerProfileClicked?.invoke(this.seerItem.id)
        }

        seerCoinButton.setOnClickListener {
            onSeerCoinClicked?.invoke(this.seerItem.id)
        }
    }

    /**
     * INVISIBLE keeps the layout space of these views while they are hidden, but the profile
     * button is GONE and gives up its space until the seerItem observer shows it again.
     */
    fun resetView() {
        seerPhotoImageView.visibility = View.INVISIBLE
        layoutSeerNameAndOnlineStatus.visibility = View.INVISIBLE
        seerSkillTextView.visibility = View.INVISIBLE
        layoutSeerRating.visibility = View.INVISIBLE
        seerProfileButton.visibility = View.GONE
    }
}
