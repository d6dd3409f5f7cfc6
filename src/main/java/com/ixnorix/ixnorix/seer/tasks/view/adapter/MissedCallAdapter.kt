/*
 * Shows missed calls in a RecyclerView, one row per entry of missedCalls. Each row shows a
 * circular profile image, a relative creation time and the display name. Tapping the ready label
 * sends the call's member id and transaction id to the listener, and the label is hidden once a
 * ready request has already been sent.
 */
package com.ixnorix.ixnorix.seer.tasks.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.core.extension.createDateAgo
import com.ixnorix.ixnorix.core.extension.serverDateTimeString
import com.ixnorix.ixnorix.core.extension.setCircleImage
import com.ixnorix.ixnorix.databinding.ViewMissedCallBinding
import com.ixnorix.ixnorix.model.MissedCall
import java.util.Calendar

class MissedCallAdapter(missedCalls: List<MissedCall>, private val listener: MissedCallAdapterListener) : RecyclerView.Adapter<MissedCallAdapter.MissedCallViewHolder>() {

    /**
     * A mutable copy of the constructor list; the item count and binding read this field, so edits
     * show only after the adapter is notified.
     */
    var missedCalls: MutableList<MissedCall> = missedCalls.toMutableList()

    interface MissedCallAdapterListener {
        fun onReadyClicked(memberId: String, transactionId: String)
    }

    inner class MissedCallViewHolder(val binding: ViewMissedCallBinding) : RecyclerView.ViewHolder(binding.root) {
        private val ivProfileImage: ImageView = binding.ivProfileImage
        private val tvCreatedDate: TextView = binding.tvCreatedDate
        private val tvDisplayName: TextView = binding.tvDisplayName
        private val tvReadyToReceiveCall: TextView = binding.tvReadyToReceiveCall

        fun bindView(missedCall: MissedCall) {
            ivProfileImage.setCircleImage(missedCall.imageUrl)
            // The epoch milliseconds go into a Calendar, which is formatted as a server date-time
            // string and then turned into relative text.
            tvCreatedDate.text = Calendar.getInstance().apply {
                timeInMillis = missedCall.createdDateMilli
            }.serverDateTimeString().createDateAgo(true)
            tvDisplayName.text = missedCall.displayName

            // Reassigned on every bind because rows are recycled; otherwise a reused row would
            // report an earlier call's ids.
            tvReadyToReceiveCall.setOnClickListener {
                listener.onReadyClicked(missedCall.memberId, missedCall.callTransactionId)
            }

            // Only offer the "ready" action if the request hasn't been sent yet
            if (missedCall.alreadySendReadyToReceiveCallRequest) {
                tvReadyToReceiveCall.visibility = View.GONE
            } else {
                // Set in both branches because a recycled row may still be GONE from its previous
                // item.
                tvReadyToReceiveCall.visibility = View.VISIBLE
            }
        }
    }

    override fun getItemCount(): Int = missedCalls.size

    override fun onBindViewHolder(holder: MissedCallViewHolder, position: Int) {
        holder.bindView(missedCalls[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MissedCallViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val binding = ViewMissedCallBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MissedCallViewHolder(binding)
    }
}
