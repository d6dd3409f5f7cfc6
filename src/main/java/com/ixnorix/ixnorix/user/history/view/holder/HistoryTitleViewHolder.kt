/*
 * Renders a section heading row in the history list. The heading text comes from the string
 * resource named by the item's titleResId, applied whenever a new title item is assigned.
 */
package com.ixnorix.ixnorix.user.history.view.holder

import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.databinding.ViewholderHistoryTitleBinding
import com.ixnorix.ixnorix.user.history.model.HistoryTitleItem
import kotlin.properties.Delegates

class HistoryTitleViewHolder(
    binding: ViewholderHistoryTitleBinding
) :
    RecyclerView.ViewHolder(binding.root) {

    private val tvTitle = binding.tvTitle
    private val tvUnreadCount = binding.tvUnreadCount

    /**
     * The callback runs only after an assignment, so the default item is never drawn until the
     * adapter sets a title.
     */
    var title by Delegates.observable(HistoryTitleItem()) { _, _, newItem ->
        tvTitle.text = itemView.context.getText(newItem.titleResId)
    }

}
