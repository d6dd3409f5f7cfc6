/*
 * RecyclerView adapter that renders a list of Level items through LevelDetailViewHolder, one row
 * per list entry.
 */
package com.ixnorix.ixnorix.level.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.databinding.ViewholderLevelDetailBinding
import com.ixnorix.ixnorix.level.view.holder.LevelDetailViewHolder
import com.ixnorix.ixnorix.model.Level
import kotlin.properties.Delegates

class LevelAdapter : RecyclerView.Adapter<LevelDetailViewHolder>() {
    /**
     * Every assignment, even of an equal list, triggers notifyDataSetChanged and a full rebind.
     */
    var levelList by Delegates.observable(listOf<Level>()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelDetailViewHolder {
        val binding = ViewholderLevelDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LevelDetailViewHolder(binding)
    }

    override fun getItemCount(): Int = levelList.size

    override fun onBindViewHolder(holder: LevelDetailViewHolder, position: Int) {
        // The adapter only assigns the item; drawing it is left to the holder.
        holder.levelItem = levelList[position]
    }
}
