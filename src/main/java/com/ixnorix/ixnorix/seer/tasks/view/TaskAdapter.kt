/*
 * Shows a list of mixed rows, and each row's type comes from the item's own viewType. Task rows
 * reuse the question-history holder and layout, and an empty placeholder row uses EmptyViewHolder.
 * Assigning a new value to dataItem redraws the whole list. The click listener is passed into each
 * task holder when that holder is created.
 */
package com.ixnorix.ixnorix.seer.tasks.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixnorix.ixnorix.databinding.ViewholderEmptyBinding
import com.ixnorix.ixnorix.databinding.ViewholderHistoryQuestionBinding
import com.ixnorix.ixnorix.user.history.model.QuestionHistoryItem
import com.ixnorix.ixnorix.user.history.view.holder.QuestionHistoryViewHolder
import com.ixnorix.ixnorix.util.BaseMultipleRecyclerViewItem
import com.ixnorix.ixnorix.util.EmptyItem
import com.ixnorix.ixnorix.util.EmptyViewHolder

import kotlin.properties.Delegates

class TaskAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is read only when a holder is created, so it must be set before the list is first
     * shown. Holders that already exist keep the old value.
     */
    var onTaskClickListener: ((QuestionHistoryItem) -> Unit)? = null

    /**
     * This fires on every assignment, even of an equal list, and redraws all rows without
     * animation. List is read-only, so changes must arrive as a new list.
     */
    var dataItem by Delegates.observable(listOf<BaseMultipleRecyclerViewItem>()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Any viewType other than TYPE_TASKS or TYPE_EMPTY throws, so every item must carry one of
        // these two values.
        return when (viewType) {
            TYPE_TASKS -> {
                val itemBinding = ViewholderHistoryQuestionBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                QuestionHistoryViewHolder(itemBinding, onTaskClickListener, null)
            }
            TYPE_EMPTY -> {
                val itemBinding = ViewholderEmptyBinding.inflate(layoutInflater, parent, false)
                EmptyViewHolder(itemBinding)
            }

            else -> throw NullPointerException("View Type $viewType doesn't match with any existing order detail type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts below require a TYPE_TASKS item to be a QuestionHistoryItem and a TYPE_EMPTY
        // item to be an EmptyItem. Any other pairing throws a ClassCastException.
        val item = dataItem[position]
        when (holder) {
            is QuestionHistoryViewHolder -> holder.question = item as QuestionHistoryItem
            is EmptyViewHolder -> holder.emptyItem = item as EmptyItem
        }
    }

    override fun getItemViewType(position: Int): Int {
        return dataItem[position].viewType
    }

    override fun getItemCount(): Int {
        // An empty list shows no rows at all. To show the placeholder, dataItem must contain an
        // EmptyItem.
        return dataItem.size
    }

    companion object {
        const val TYPE_TASKS = 2
        const val TYPE_EMPTY = 0
    }
}
