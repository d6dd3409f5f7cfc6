/*
 * Shows a mixed list of income history rows and empty placeholders in a RecyclerView. Assigning
 * dataItem replaces the whole list and redraws it. Each item's own viewType chooses which holder
 * gets created, and onBindViewHolder then casts the item to the matching model. The three click
 * callbacks are handed to each history holder when it is created, so they should be set before the
 * list first appears. Holders created earlier keep the callbacks they were given.
 */
package com.ixnorix.ixnorix.seer.income.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.databinding.ViewholderEmptyBinding
import com.ixnorix.ixnorix.databinding.ViewholderIncomeHistoryBinding
import com.ixnorix.ixnorix.model.IncomeHistory
import com.ixnorix.ixnorix.model.Member
import com.ixnorix.ixnorix.seer.income.view.holder.IncomeHistoryViewHolder
import com.ixnorix.ixnorix.util.BaseMultipleRecyclerViewItem
import com.ixnorix.ixnorix.util.EmptyItem
import com.ixnorix.ixnorix.util.EmptyViewHolder
import kotlin.properties.Delegates

class IncomeHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    /**
     * Any assignment, even of an equal list, triggers notifyDataSetChanged, so there are no
     * partial updates or item animations.
     */
    var dataItem: List<BaseMultipleRecyclerViewItem> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    var onMemberClickListener: ((Int) -> Unit)? = null
    var onInfoClickListener: ((IncomeHistory) -> Unit)? = null
    var onLongClickListener: ((Member) -> Unit)? = null


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts below depend on getItemViewType. An item reporting viewType 1 must be an
        // IncomeHistory and one reporting 0 must be an EmptyItem, otherwise the cast throws a
        // ClassCastException.
        val data = dataItem[position]
        when (holder) {
            is IncomeHistoryViewHolder -> {
                holder.history = data as IncomeHistory
            }

            is EmptyViewHolder -> {
                holder.emptyItem = data as EmptyItem
            }
        }
    }

    override fun getItemCount(): Int {
        return dataItem.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when(viewType) {
            TYPE_HISTORY -> {
                val binding = ViewholderIncomeHistoryBinding.inflate(inflater, parent, false)
                // This inner return exits the function directly. The listener values are captured
                // as they stand at this moment.
                return IncomeHistoryViewHolder(binding,onMemberClickListener, onInfoClickListener, onLongClickListener)
            }
            TYPE_EMPTY -> {
                val binding = ViewholderEmptyBinding.inflate(inflater, parent, false)
                EmptyViewHolder(binding)
            }
            else -> {
                // Any viewType other than 0 or 1 makes holder creation throw instead of showing a
                // blank row.
                throw NullPointerException(
                    "View Type ${viewType} doesn't match with any existing order detail type")
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return dataItem[position].viewType
    }

    companion object {
        /**
         * Items must report these exact numbers as their viewType. For example, an item reporting
         * 1 is drawn as a history row.
         */
        val TYPE_HISTORY = 1
        val TYPE_EMPTY = 0
    }

}
