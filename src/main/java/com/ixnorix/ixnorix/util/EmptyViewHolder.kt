/*
 * Shows an EmptyItem's image and title. Each assignment to emptyItem rebinds both views, and the
 * initial placeholder binds nothing.
 */
package com.ixnorix.ixnorix.util

import androidx.recyclerview.widget.RecyclerView

import com.ixnorix.ixnorix.databinding.ViewholderEmptyBinding

import kotlin.properties.Delegates

class EmptyViewHolder(binding: ViewholderEmptyBinding) : RecyclerView.ViewHolder(binding.root) {

    private val ivEmpty = binding.ivEmpty
    private val tvEmpty = binding.tvEmpty

    /**
     * titleRes must name a string resource, because it is resolved with getString.
     */
    var emptyItem: EmptyItem by Delegates.observable(EmptyItem()) { _, _, newValue ->
        ivEmpty.setImageResource(newValue.imgRes)
        tvEmpty.text = itemView.context.getString(newValue.titleRes)
    }
}
