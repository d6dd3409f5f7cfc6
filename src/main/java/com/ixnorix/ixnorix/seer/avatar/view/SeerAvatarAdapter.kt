/*
 * Grid adapter for avatar choices. Assigning a new avatars list triggers a full rebind. Each
 * holder redraws itself whenever its avatar property is set, loading the image and painting the
 * accent colour behind the selected item or a transparent one otherwise. Clicks go to
 * onAvatarClicked, which each holder captures when it is created.
 */
package com.ixnorix.ixnorix.seer.avatar.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.setImageWithOutPlaceHolder
import com.ixnorix.ixnorix.databinding.ViewholderSeerAvatarsBinding
import com.ixnorix.ixnorix.seer.avatar.model.AvatarItem
import kotlin.properties.Delegates

class SeerAvatarAdapter : RecyclerView.Adapter<SeerAvatarAdapter.SeerAvatarsViewHolder>() {
    /**
     * Every assignment calls notifyDataSetChanged, even with an equal list; changing items in
     * place without reassigning the list does not refresh the grid.
     */
    var avatars: List<AvatarItem> by Delegates.observable(listOf()) { _, _, _ ->
        notifyDataSetChanged()
    }
    /**
     * Read only in onCreateViewHolder, so it must be set before the first holders are created;
     * later changes never reach holders that already exist.
     */
    var onAvatarClicked: ((AvatarItem) -> Unit)? = null

    override fun getItemCount() = avatars.size

    override fun onBindViewHolder(holder: SeerAvatarsViewHolder, position: Int) {
        holder.avatar = avatars[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeerAvatarsViewHolder {
        val binding = ViewholderSeerAvatarsBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)

        return SeerAvatarsViewHolder(binding, onAvatarClicked)
    }


    class SeerAvatarsViewHolder(
        binding: ViewholderSeerAvatarsBinding,
        onAvatarClicked: ((AvatarItem) -> Unit)?
    ) :
        RecyclerView.ViewHolder(binding.root) {
        val ivItemSeerAvatar: ImageView = binding.ivItemSeerAvatar

        /**
         * Binding happens as a side effect of assignment: each set reloads the image and updates
         * the selected state and background together.
         */
        var avatar: AvatarItem by Delegates.observable(AvatarItem()) { _, _, new ->
            ivItemSeerAvatar.setImageWithOutPlaceHolder(new.url)
            itemView.isSelected = new.isSelected
            if (itemView.isSelected) {
                itemView.setBackgroundColor(
                    ContextCompat.getColor(itemView.context, R.color.colorAccent)
                )
            } else {
                itemView.setBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        android.R.color.transparent
                    )
                )
            }
        }

        init {
            // Reads avatar at click time, so it passes whichever item was last bound to this
            // recycled holder.
            itemView.setOnClickListener { onAvatarClicked?.invoke(avatar) }
        }
    }
}
