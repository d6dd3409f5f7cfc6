/*
 * Builds a clickable card for one Seer and plays a zoom-in animation on construction. The card
 * shows the photo, name, skills, rating, vote count, price range, popular tag and level badge.
 * Tapping the card or its profile button passes seer.id to onProfileClicked, and the services
 * button passes it to onServicesClicked. Either callback may be null, and then the tap does
 * nothing. Binding views are reached with ?., so any view missing from the layout is skipped.
 */
package com.ixnorix.ixnorix.user.searchseer.view.customview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.setCircleImage
import com.ixnorix.ixnorix.core.extension.setImageWithOutPlaceHolder
import com.ixnorix.ixnorix.core.extension.toRatingCountString
import com.ixnorix.ixnorix.databinding.SeerGroundPopOverBinding
import com.ixnorix.ixnorix.model.Seer
import com.ixnorix.ixnorix.model.ServiceType

class SeerPopOverView(
    context: Context,
    private val seer: Seer,
    private val onProfileClicked: ((Int) -> Unit)?,
    private val onServicesClicked: ((Int) -> Unit)?
) : FrameLayout(context, null, 0) {

    private lateinit var binding: SeerGroundPopOverBinding

    init {
        initInflate()
    }

    private fun initInflate() {
        // binding must be assigned before setSeerDetail runs, because that method reads it and
        // touching the lateinit any earlier would throw.
        binding = SeerGroundPopOverBinding.inflate(LayoutInflater.from(context), this, true)
        setOnClickListener { onProfileClicked?.invoke(seer.id) }
        binding.seerProfileButton?.setOnClickListener { onProfileClicked?.invoke(seer.id) }
        binding.seerServicesButton?.setOnClickListener { onServicesClicked?.invoke(seer.id) }
        setSeerDetail()
        startAnimation(AnimationUtils.loadAnimation(context, R.anim.dialog_zoom_in))
    }

    private fun setSeerDetail() {
        binding.seerPhotoImageView?.setCircleImage(seer.photos?.firstOrNull()?.urlCrop)
        binding.seerNameTextView?.text = seer.displayName
        binding.seerSkillsTextView?.text = seer.skillsTitle
        // Always shows one decimal in the default locale's format, so a rating of 4 appears as
        // 4.0.
        binding.seerRatingTextView?.text = String.format("%.1f", seer.rating.totalRating)
        binding.seerRatingBar?.rating = seer.rating.totalRating
        val vote = "(${seer.rating.totalVote.toRatingCountString()})"
        binding.seerVoteTextView?.text = vote

        val workServices = seer.services
        if (workServices != null) {
            // The lowest price across every service, special-occasion ones included; 0 for an
            // empty list. Because of this, the range below never runs from high to low.
            val minPrice: Int = workServices.minByOrNull { it.price }?.price ?: 0

            // The highest price ignores special-occasion services; with only those, it is the lowest
            val price = workServices.filter { it.serviceType != ServiceType.SPECIAL_OCCASION.value }
                .maxByOrNull { it.price }?.price ?: minPrice

            binding.tvSeerCoin?.apply {
                // Prices 300 and 300 show 300, and 0 and 0 show the free text. 0 and 800 show the
                // free text, a dash and 800, while 200 and 800 show 200-800. A null service list
                // leaves the text as it was.
                text = if (minPrice == price) {
                    if (minPrice > 0) {
                        "$minPrice"
                    } else {
                        context.getString(R.string.free_th)
                    }
                } else {
                    "${if (minPrice > 0) minPrice else context.getString(R.string.free_th)}-$price"
                }
            }
        }

        // Only the value 1 shows the popular tag; any other value hides it.
        if (seer.popular == 1) {
            binding.popularTagImageView?.visibility = View.VISIBLE
        } else {
            binding.popularTagImageView?.visibility = View.GONE
        }

        if (seer.levelUrl.isNullOrEmpty()) {
            binding.seerLevelImageView?.visibility = View.GONE
        } else {
            binding.seerLevelImageView?.visibility = View.VISIBLE
            binding.seerLevelImageView?.setImageWithOutPlaceHolder(seer.levelUrl!!)
        }
    }
}
