/*
 * Shows a list of search modes followed by one fixed trailing search-seer entry in a RecyclerView.
 * Assigning searchModes redraws the whole list, and getItemViewType puts the seer entry at the
 * index equal to the list size. Mode rows render their SearchMode through an observable property
 * and report clicks with it. The two click callbacks must be set before rows are created, because
 * each holder keeps the callback it received at creation.
 */
package com.ixnorix.ixnorix.user.searchseer.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixnorix.ixnorix.core.extension.setImageWithOutPlaceHolder
import com.ixnorix.ixnorix.databinding.ViewholderSearchBinding
import com.ixnorix.ixnorix.databinding.ViewholderSearchSeerBinding
import com.ixnorix.ixnorix.model.SearchMode

import kotlin.properties.Delegates

class SearchAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Any reassignment, even of an equal list, triggers a full refresh, while changes made inside
     * a mutable list do not.
     */
    var searchModes: List<SearchMode> by Delegates.observable(listOf()) { _, _, _ -> notifyDataSetChanged() }
    var onSearchClicked: ((SearchMode) -> Unit)? = null
    var onSearchSeerClick: (() -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if (viewType == SEARCH_MODE_TYPE) {
            // The current onSearchClicked is captured here, so replacing it later affects only
            // holders created afterwards.
            SearchViewHolder(
                ViewholderSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onSearchClicked
            )
        } else {
            SearchSeerViewHolder(
                ViewholderSearchSeerBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onSearchSeerClick
            )
        }
    }

    // One extra trailing item for the search-seer entry
    override fun getItemCount(): Int {
        return searchModes.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // With 3 modes, positions 0 to 2 are modes and position 3 is the seer entry; an empty list
        // shows only the seer entry.
        return if (position == searchModes.size) {
            SEARCH_SEER_TYPE
        } else {
            SEARCH_MODE_TYPE
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The seer holder has no data to bind.
        if (holder is SearchViewHolder) {
            holder.search = searchModes[position]
        }
    }

    inner class SearchViewHolder(binding: ViewholderSearchBinding, onSearchClicked: ((SearchMode) -> Unit)?) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The observer runs only on assignment, so the default SearchMode() is never drawn.
         */
        var search by Delegates.observable(SearchMode()) { _, _, new ->

            itemView.isSelected = new.isSelected
            tvSearchTitle.text = new.title
            // A blank url hides the image with GONE so it takes no space.
            if (new.url.isNotBlank()) {
                binding.searchImageView.setImageWithOutPlaceHolder(new.url)
                binding.searchImageView.visibility = View.VISIBLE
            } else {
                binding.searchImageView.visibility = View.GONE
            }
        }
        val tvSearchTitle: TextView = binding.tvSearchTitle

        init {
            binding.root.setOnClickListener {
                // Reads search at click time, so a recycled holder reports the mode it was last
                // bound to.
                onSearchClicked?.invoke(search)
            }
        }
    }

    inner class SearchSeerViewHolder(binding: ViewholderSearchSeerBinding, onSearchSeerClick: (() -> Unit)?) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setOnClickListener {
                onSearchSeerClick?.invoke()
            }
        }
    }


    companion object {
        private const val SEARCH_MODE_TYPE = 0
        private const val SEARCH_SEER_TYPE = 1

    }
}
