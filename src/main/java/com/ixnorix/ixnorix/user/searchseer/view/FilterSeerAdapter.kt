/*
 * RecyclerView adapter that shows a list of selectable filter rows, each holding one SearchMode.
 * Assigning filterSeer redraws the whole list, and each holder rebinds its views whenever its own
 * item is assigned and reports clicks through onSearchFilterClicked. The background and text
 * selectors are adapter-wide fields read at bind time, so changeBackgroundAndTextColor swaps them
 * by hour and redraws. Context must be set for the text colour to apply.
 */
package com.ixnorix.ixnorix.user.searchseer.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.setImageWithOutPlaceHolder
import com.ixnorix.ixnorix.databinding.ViewholderCollapsingFilterBinding
import com.ixnorix.ixnorix.model.SearchMode
import java.util.Calendar
import kotlin.properties.Delegates

class FilterSeerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var context: Context? = null
    /**
     * Every assignment, even of the same list, triggers a full notifyDataSetChanged, because items
     * are not diffed.
     */
    var filterSeer: List<SearchMode> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }
    var onSearchFilterClicked: ((SearchMode) -> Unit)? = null
    var filterBackgroundColor = R.drawable.selector_item_collapsing_filter_background_morning
    var filterTextColor = R.drawable.selector_collapsing_filter_text_color

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ViewholderCollapsingFilterBinding.inflate(LayoutInflater.from(parent.context),
            parent, false)
        // The callback is read once per holder here, so assigning onSearchFilterClicked after
        // holders exist does not reach them.
        return SearchFilterViewHolder(binding, onSearchFilterClicked)
    }

    override fun getItemCount(): Int {
        return filterSeer.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SearchFilterViewHolder -> holder.filterSeer = filterSeer[position]
        }
    }


    inner class SearchFilterViewHolder(binding: ViewholderCollapsingFilterBinding, onSearchClicked: ((SearchMode) -> Unit)?) :
        RecyclerView.ViewHolder(binding.root) {
        val tvSearchTitle = binding.tvTitle
        /**
         * The delegate's setter does all the binding, so onBindViewHolder only assigns the item.
         * newValue.isSelected drives the selector background's selected state.
         */
        var filterSeer: SearchMode by Delegates.observable(SearchMode()) { _, _, newValue ->
            binding.apply {
                masterLayout.setBackgroundResource(filterBackgroundColor)
                masterLayout.isSelected = newValue.isSelected
                tvTitle.text = newValue.title
                // Without context the text keeps the layout's own colour instead of the
                // filterTextColor selector.
                context?.let {
                    tvTitle.setTextColor(AppCompatResources.getColorStateList(it, filterTextColor))
                }
                if (newValue.url.isNotBlank()) {
                    ivIcon.visibility = View.VISIBLE
                    ivIcon.setImageWithOutPlaceHolder(newValue.url)
                } else {
                    ivIcon.visibility = View.GONE
                }
            }
        }

        init {
            binding.root.setOnClickListener {
                // Passes the item bound to this holder when the click happens, not the one it held
                // at creation, because filterSeer is read at click time.
                onSearchClicked?.invoke(filterSeer)
            }
        }
    }

    /**
     * Returns the index of the first item with isSelected set. It returns null when none is
     * selected or the list is empty.
     */
    fun getSelectedItemPosition(): Int? {
        filterSeer.forEachIndexed { index, searchMode ->
            if (searchMode.isSelected) {
                return index
            }
        }
        return null
    }

    // Morning is 6-15 h, evening 15-18 h, anything else is night.
    fun changeBackgroundAndTextColor() {
        // For example, hour 14 gives morning, 15 and 17 give evening, and 18 or 5 give night. Text
        // uses the normal selector for hours 6 to 17 and the night selector otherwise.
        val now = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        filterBackgroundColor = if (now in 6 until 15) {
            R.drawable.selector_item_collapsing_filter_background_morning
        } else if (now in 15 until 18) {
            R.drawable.selector_item_collapsing_filter_background_evening
        } else {
            R.drawable.selector_item_collapsing_filter_background_night
        }
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        filterTextColor = if (hour in 6 until 15 || hour in 15 until 18) {
            R.drawable.selector_collapsing_filter_text_color
        } else {
            R.drawable.selector_collapsing_filter_text_color_night
        }
        notifyDataSetChanged()
    }
}
