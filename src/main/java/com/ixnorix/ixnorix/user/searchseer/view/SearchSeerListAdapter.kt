/*
 * Displays seers in a RecyclerView, one row per seer, each inflated from
 * ViewSearchSeerItemBinding. Each view holder looks up its child views once, and bindView then
 * fills them with the seer's photo, name, rating and vote count. Tapping a row passes that row's
 * seer to the listener given to the adapter. updateList swaps in a whole new list and redraws
 * every row.
 */
package com.ixnorix.ixnorix.user.searchseer.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.core.extension.setCircleImage
import com.ixnorix.ixnorix.core.extension.toRatingCountString
import com.ixnorix.ixnorix.databinding.ViewSearchSeerItemBinding
import com.ixnorix.ixnorix.model.Seer

class SearchSeerListAdapter(
    private var seers: List<Seer>,
    private val listener: SearchSeerListAdapterInterface
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers implement this to react to row taps; the adapter only forwards the tapped seer.
     */
    interface SearchSeerListAdapterInterface {
        fun onSearchSeerItemClick(seer: Seer)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ViewSearchSeerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchSeerViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return this.seers.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever returns SearchSeerViewHolder, so this check always succeeds
        // for holders made here.
        if (holder is SearchSeerViewHolder) {
            holder.bindView(seers[position])
        }
    }

    /**
     * The new list replaces the old one without diffing, so notifyDataSetChanged makes every
     * visible row bind again.
     */
    fun updateList(seers: List<Seer>) {
        this.seers = seers
        notifyDataSetChanged()
    }

    /**
     * Declared inner so rows can reach the adapter's listener.
     */
    inner class SearchSeerViewHolder(binding: ViewSearchSeerItemBinding) : RecyclerView.ViewHolder(binding.root) {
        private val seerImageView: ImageView = binding.seerImageView
        private val seerNameTextView: TextView = binding.seerNameTextView
        private val seerRatingTextView: TextView = binding.seerRatingTextView
        private val seerRatingBar: AppCompatRatingBar = binding.seerRatingBar
        private val seerVoteTextView: AppCompatTextView = binding.seerVoteTextView

        fun bindView(seer: Seer) {
            // Load Pic URL
            val url = seer.photos?.firstOrNull()?.urlLarge
            // url is the first photo's large URL, or null when photos is null or empty;
            // setCircleImage receives it in either case.
            seerImageView.setCircleImage(url)

            // Load Seer Name
            seerNameTextView.text = seer.displayName

            // Load Rating
            seerRatingTextView.text = String.format("%.1f", seer.rating.totalRating)
            seerRatingBar.rating = seer.rating.totalRating

            // Load Rating Count
            seerVoteTextView.text = "(${seer.rating.totalVote.toRatingCountString()})"

            // Handle onItemClick
            itemView.setOnClickListener {
                // Each bind sets a new listener in place of the old one, so a recycled row reports
                // the seer it currently shows.
                listener.onSearchSeerItemClick(seer)
            }
        }
    }
}
