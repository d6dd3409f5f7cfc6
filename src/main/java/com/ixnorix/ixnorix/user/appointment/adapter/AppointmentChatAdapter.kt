/*
 * Shows an appointment conversation as a RecyclerView, with a divider row at position 0 and one
 * row per message after it. getItemViewType decides for each message whether it came from the
 * viewing side by checking memberId in "user" mode and seerId otherwise. onCreateViewHolder
 * inflates the matching layout for that type. onBindViewHolder then fills the row from the viewing
 * side's own profile or from the other party's member or seer. The message list passed in is held
 * and changed in place: addMessage appends to it, and initMessage replaces its contents and the
 * isActive value.
 */
package com.ixnorix.ixnorix.user.appointment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.core.extension.setCircleImage
import com.ixnorix.ixnorix.core.extension.timeChatAgo
import com.ixnorix.ixnorix.databinding.ViewAppointmentChatDividerBinding
import com.ixnorix.ixnorix.databinding.ViewMessageAppointmentReceiverBinding
import com.ixnorix.ixnorix.databinding.ViewMessageAppointmentSenderBinding
import com.ixnorix.ixnorix.model.Member
import com.ixnorix.ixnorix.model.Message
import com.ixnorix.ixnorix.model.Seer
import com.ixnorix.ixnorix.model.SeerProfile
import com.ixnorix.ixnorix.model.UserProfile
import com.ixnorix.ixnorix.questionmessage.model.MessageReceiverItem
import com.ixnorix.ixnorix.questionmessage.model.MessageSenderItem

/**
 * appointmentMessages is kept as the caller's list object, so any change the caller makes to it
 * shows up here on the next refresh.
 */
class AppointmentChatAdapter(userProfile: UserProfile?, seerProfile: SeerProfile?, private val member: Member?, private val seer: Seer?, private val mode: String?, private var isActive: Int?, private val appointmentMessages: MutableList<Message>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var userProfile: UserProfile? = userProfile

    private var seerProfile: SeerProfile? = seerProfile

    /**
     * The top divider row; its blankView is shown or hidden in onBindViewHolder from mode and
     * isActive.
     */
    inner class BlankViewHolder(binding: ViewAppointmentChatDividerBinding) : RecyclerView.ViewHolder(binding.root) {
        val blankView = binding.blankView
    }

    inner class MessageSenderViewHolder(binding: ViewMessageAppointmentSenderBinding) : RecyclerView.ViewHolder(binding.root) {
        val message = binding.messageSenderTextView
        val createdDate = binding.createDateSenderTextView
        val isRead = binding.tvMessageAppointmentSenderIsRead
        /**
         * The read marker is set to GONE as well as VISIBLE, so a recycled row does not keep
         * another message's read state.
         */
        fun bindView(item: MessageSenderItem) {
            message.text = item.message
            createdDate.text = item.createDate.timeChatAgo()
            if (item.isRead) {
                isRead.visibility = View.VISIBLE
            } else {
                isRead.visibility = View.GONE
            }
        }
    }

    inner class MessageReceiverViewHolder(binding: ViewMessageAppointmentReceiverBinding) : RecyclerView.ViewHolder(binding.root) {
        val message = binding.messageReceiverTextView
        val createdDate = binding.createDateReceiverTextView
        private val picture = binding.profileImageView
        /**
         * The item also carries a name, but this row shows only the text, the relative time and
         * the photo.
         */
        fun bindView(item: MessageReceiverItem) {
            message.text = item.message
            createdDate.text = item.createDate.timeChatAgo()
            picture.setCircleImage(item.photoUrl)
        }
    }

    /**
     * The view type numbers match those returned by getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = ViewAppointmentChatDividerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BlankViewHolder(view)
            }
            1 -> {
                val view = ViewMessageAppointmentSenderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                MessageSenderViewHolder(view)
            }
            2 -> {
                val view = ViewMessageAppointmentReceiverBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                MessageReceiverViewHolder(view)
            }
            else -> throw Throwable("NullPointerException: View Type $viewType doesn't match with any existing order detail type")
        }
    }

    // 0: divider row at the top, 1: message sent by the current side, 2: message from the other side
    override fun getItemViewType(position: Int): Int {
        // Position 0 is always the divider and never reads the message list.
        if (position == 0) {
            return 0
        }
        return if (mode == "user") {
            // Messages are offset by one. For example, position 3 reads appointmentMessages[2],
            // and in user mode a null memberId there makes it a receiver row (type 2).
            if (appointmentMessages[position - 1].memberId == null) {
                2
            } else {
                1
            }
        } else {
            // Outside user mode, a message with a non-null seerId counts as sent by the viewing
            // side.
            if (appointmentMessages[position - 1].seerId == null) {
                2
            } else {
                1
            }
        }
    }

    override fun getItemCount(): Int {
        // The extra row is the divider, so an empty message list still yields one row.
        return appointmentMessages.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position == 0) {
            if (holder is BlankViewHolder) {
                // In seer mode the divider is hidden when isActive is null or 3; for example,
                // isActive 1 shows it. In user mode it is always visible.
                if (mode == "seer") {
                    if (isActive == null || isActive == 3) {
                        holder.blankView.visibility = View.GONE
                    } else {
                        holder.blankView.visibility = View.VISIBLE
                    }
                } else {
                    holder.blankView.visibility = View.VISIBLE
                }
            }
        } else {
            // The same offset used in getItemViewType maps the adapter position back to a message.
            val item = appointmentMessages[position - 1]
            if (holder is MessageSenderViewHolder) {
                if (mode == "user") {
                    val photo = userProfile?.photos?.firstOrNull()?.urlSmall
                    // The sender row uses the viewing side's own profile photo and takes its read
                    // flag from hasBeenRead.
                    holder.bindView(MessageSenderItem(photo, item.message, item.createDate, item.hasBeenRead))
                } else {
                    val photo = seerProfile?.photos?.firstOrNull()?.urlSmall
                    holder.bindView(MessageSenderItem(photo, item.message, item.createDate, item.hasBeenRead))
                }
            } else if (holder is MessageReceiverViewHolder) {
                if (mode == "user") {
                    // In user mode the other party is the seer given at construction; in the other
                    // mode it is the member.
                    val photo = seer?.photos?.firstOrNull()?.urlSmall
                    val name = seer?.displayName
                    holder.bindView(MessageReceiverItem(photo, item.message, item.createDate, name))
                } else {
                    val photo = member?.photos?.firstOrNull()?.urlSmall
                    val name = member?.displayName
                    holder.bindView(MessageReceiverItem(photo, item.message, item.createDate, name))
                }
            }
        }
    }

    fun addMessage(newAppointmentMessages: MutableList<Message>) {
        appointmentMessages.addAll(newAppointmentMessages)
        // Redraws the whole list rather than only the inserted range.
        notifyDataSetChanged()
    }

    fun setUserProfile(userProfile: UserProfile?) {
        this.userProfile = userProfile
        // Rebinding every row lets sender rows pick up the new profile photo.
        notifyDataSetChanged()
    }

    fun setSeerProfile(seerProfile: SeerProfile?) {
        this.seerProfile = seerProfile
        notifyDataSetChanged()
    }

    /**
     * This method calls no notify method, so the new messages and divider state appear only after
     * the adapter is refreshed some other way.
     */
    fun initMessage(newAppointmentMessages: MutableList<Message>, isActive: Int?) {
        this.isActive = isActive
        appointmentMessages.clear()
        appointmentMessages.addAll(newAppointmentMessages)
    }
}
