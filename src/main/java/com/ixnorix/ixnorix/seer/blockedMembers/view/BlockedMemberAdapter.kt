/*
 * Shows blocked members in a RecyclerView. A null entry in blockedMembers stands for a loading row
 * and every other entry for a member row. Assigning a new list redraws all rows. Binding a member
 * row assigns its member, which fills in the name, date and photo and wires the unblock tap. Taps
 * reach the owner through onUnBlockClicked with the member's id and display name.
 */
package com.ixnorix.ixnorix.seer.blockedMembers.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.createDateString
import com.ixnorix.ixnorix.databinding.ViewholderBlockedMemberBinding
import com.ixnorix.ixnorix.databinding.ViewholderLoadingBinding
import com.ixnorix.ixnorix.model.Member
import com.ixnorix.ixnorix.util.customview.LoadingViewHolder
import kotlin.properties.Delegates

class BlockedMemberAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_ITEMS = 0
        private const val TYPE_LOADING = 1
    }
    /**
     * Only reassigning this property triggers notifyDataSetChanged. Changing elements of the
     * current list in place does not refresh the view.
     */
    var blockedMembers: List<Member?> by Delegates.observable(mutableListOf()) {
            _, _, _ -> notifyDataSetChanged()
    }

    /**
     * This is read when each view holder is created, so set it before rows are first created.
     * Holders made earlier keep the old value.
     */
    var onUnBlockClicked: ((Int, String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            TYPE_ITEMS -> BlockedMemberViewHolder(ViewholderBlockedMemberBinding.inflate(
                LayoutInflater.from(parent.context), parent, false), onUnBlockClicked)
            TYPE_LOADING -> LoadingViewHolder(
                ViewholderLoadingBinding.inflate(LayoutInflater.from(parent.context),
                    parent, false))
            else -> throw IllegalArgumentException("Invalid View Type")
        }
    }

    /**
     * Null entries and loading holders get no binding. A member row receives its member, which
     * runs the holder's observable setter.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val member = blockedMembers[position]
        if (member != null) {
            if (holder is BlockedMemberViewHolder)
                holder.member = member
        }
    }

    override fun getItemViewType(position: Int): Int {
        // For example, the list [m1, m2, null] gives two member rows followed by one loading row.
        return if (blockedMembers[position] != null) TYPE_ITEMS else TYPE_LOADING
    }

    override fun getItemCount(): Int {
        return blockedMembers.size
    }

    inner class BlockedMemberViewHolder(binding: ViewholderBlockedMemberBinding, onUnBlockClicked: ((Int, String) -> Unit)?) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Every assignment rebinds the whole row through this observer, even when the member is
         * equal to the previous one. The initial Member() is never shown.
         */
        var member: Member by Delegates.observable(Member()) { _, _, newValue ->
            binding.tvMemberDisplayName.text = newValue.displayName
            // With no action time, the date text is cleared.
            binding.tvActionDate.text = newValue.actionTime?.createDateString() ?: ""
            if (newValue.photos.isNotEmpty()) {
                val photo = newValue.photos.get(0)
                Glide.with(binding.root.context)
                    .load(photo.urlCrop)
                    .apply(RequestOptions()
                        .optionalCircleCrop()
                        .placeholder(R.drawable.placeholder_small_round) //placeholder
                        .error(R.drawable.placeholder_small_round))
                    .into(binding.ivMemberPhoto)
            } else {
                // Clearing cancels any pending load for a recycled row, so a previous member's
                // photo cannot arrive after the placeholder is set.
                Glide.with(binding.root.context).clear(binding.ivMemberPhoto)
                binding.ivMemberPhoto.setImageResource(R.drawable.placeholder_small_round)
            }
            // The listener is replaced on each bind, so a tap reports the member now shown, not
            // one from an earlier use of this holder.
            binding.tvUnBlock.setOnClickListener {
                onUnBlockClicked?.invoke(newValue.id, newValue.displayName)
            }
        }
    }

}
