/*
 * Lists appointment chat rooms in a RecyclerView, one row per room, showing the other party's
 * photo, name, last message, unread count and an appointment status line. The mode string decides
 * which party a row shows: "user" shows the room's seer, and any other value shows its member.
 * onBindViewHolder reads the room at the given position and passes plain fields to bindView.
 * bindView picks the status text and which of the two time views is visible. Taps and long presses
 * go back through AppointmentAdapterListener with the room's member or seer.
 */
package com.ixnorix.ixnorix.user.appointment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.setCircleImage
import com.ixnorix.ixnorix.databinding.ViewAppointmentSeerBinding
import com.ixnorix.ixnorix.model.AppointmentChatRoom
import com.ixnorix.ixnorix.model.Member
import com.ixnorix.ixnorix.model.Seer
import com.ixnorix.ixnorix.util.StringUtil

class AppointmentAdapter(private val mode: String, appointmentChatRooms: List<AppointmentChatRoom>, private val listener: AppointmentAdapterListener) :
    RecyclerView.Adapter<AppointmentAdapter.AppointmentViewHolder>() {
    /**
     * The constructor list is copied with toMutableList, so later changes to the caller's list do
     * not reach this adapter; reassigning this property is what changes the rows, and getItemCount
     * reads its size.
     */
    var appointmentChatRooms: List<AppointmentChatRoom> = appointmentChatRooms.toMutableList()

    /**
     * The child views are looked up from the binding once per holder, so binding a recycled row
     * only sets text and visibility.
     */
    inner class AppointmentViewHolder(binding: ViewAppointmentSeerBinding) : RecyclerView.ViewHolder(binding.root) {
        private val profileImage = binding.profileImageView
        private val nameTextView = binding.nameTextView
        private val descriptionTextView = binding.descriptionTextView
        private val noAppointmentTimeTextView = binding.noAppointmentTimeTextView
        private val appointmentTimeTextView = binding.appointmentTimeTextView
        private val unreadTextView = binding.tvUnreadCount
        // Every argument may be null; a null lastMessage becomes an empty string so the row never
        // shows old text from a recycled view.
        fun bindView(photoUrl: String?, displayName: String?, lastMessage: String?, appointmentTime: String?, status: Int?, unread: Int?) {
            profileImage.setCircleImage(photoUrl)
            nameTextView.text = displayName
            descriptionTextView.text = lastMessage ?: ""
            unreadTextView.text = unread.toString()
            // With status 1 and a blank time, the row shows the no-appointment view.
            if (status == 1) {
                // Only a non-blank time reaches StringUtil.getDateStringToAppointmentText for
                // formatting.
                if (!appointmentTime.isNullOrBlank()) {
                    noAppointmentTimeTextView.visibility = View.GONE
                    appointmentTimeTextView.visibility = View.VISIBLE
                    appointmentTimeTextView.text = StringUtil.getDateStringToAppointmentText(appointmentTime)
                } else {
                    noAppointmentTimeTextView.visibility = View.VISIBLE
                    appointmentTimeTextView.visibility = View.GONE
                }
            } else if (status == 2) {
                // Status 2 replaces the time with a fixed pending-appointment string.
                noAppointmentTimeTextView.visibility = View.GONE
                appointmentTimeTextView.visibility = View.VISIBLE
                appointmentTimeTextView.text = appointmentTimeTextView.resources.getString(
                    R.string.pending_appointment_text
                )
            } else if (status == 0) {
                // Status 0 shows a prompt to pick a time again, worded differently for the "user"
                // mode and for the other mode.
                noAppointmentTimeTextView.visibility = View.GONE
                appointmentTimeTextView.visibility = View.VISIBLE
                if (mode == "user") {
                    appointmentTimeTextView.text = appointmentTimeTextView.resources.getString(
                        R.string.re_pick_appointment_text
                    )
                } else {
                    appointmentTimeTextView.text = appointmentTimeTextView.resources.getString(
                        R.string.re_pick_seer_appointment_text
                    )
                }
            } else {
                // Any other status falls back to the no-appointment view, including null when the
                // room has no lastAppointment, or a value such as 3.
                noAppointmentTimeTextView.visibility = View.VISIBLE
                appointmentTimeTextView.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppointmentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val appointmentView = ViewAppointmentSeerBinding.inflate(inflater, parent, false)
        return AppointmentViewHolder(appointmentView)
    }

    /**
     * The two branches differ only in which party supplies the photo and name, and in what the
     * listener receives.
     */
    override fun onBindViewHolder(holder: AppointmentViewHolder, position: Int) {
        val profileImageUrl: String?
        val displayname: String?
        val lastMessage: String?
        val appointmentTime: String?
        val status: Int?
        val unread: Int?
        if (mode == "user") {
            val appointmentRoom = appointmentChatRooms[position]
            // The photo is the small URL of the first photo; an empty or null photo list yields
            // null.
            profileImageUrl = appointmentRoom.seer?.photos?.firstOrNull()?.urlSmall
            displayname = appointmentRoom.seer?.displayName
            lastMessage = appointmentRoom.lastMessage
            appointmentTime = appointmentRoom.lastAppointment?.appointmentTime
            status = appointmentRoom.lastAppointment?.status
            unread = appointmentRoom.unread
            holder.bindView(profileImageUrl, displayname, lastMessage, appointmentTime, status, unread)
            // Listeners are set again on each bind because a recycled view may have belonged to
            // another room; each lambda captures this position's room.
            holder.itemView.setOnClickListener {
                // User mode passes a null member and the room's seer; the other branch passes the
                // member and a null seer.
                listener.onOpenAppointmentDialog(null, appointmentRoom.seer)
            }
        } else {
            val appointmentRoom = appointmentChatRooms[position]
            profileImageUrl = appointmentRoom.member?.photos?.firstOrNull()?.urlSmall
            displayname = appointmentRoom.member?.displayName
            lastMessage = appointmentRoom.lastMessage
            appointmentTime = appointmentRoom.lastAppointment?.appointmentTime
            status = appointmentRoom.lastAppointment?.status
            unread = appointmentRoom.unread
            holder.bindView(profileImageUrl, displayname, lastMessage, appointmentTime, status, unread)
            holder.itemView.setOnClickListener {
                listener.onOpenAppointmentDialog(appointmentRoom.member, null)
            }
            // Long press is handled only outside user mode, and the listener is called only when
            // the room has a member.
            holder.itemView.setOnLongClickListener {
                appointmentRoom.member?.let { member ->
                    listener.onLongClick(member)
                }
                // Returning true consumes the long press, so the click listener does not also fire
                // for it.
                true
            }
        }
    }

    override fun getItemCount(): Int {
        return appointmentChatRooms.size
    }

    /**
     * Callbacks the hosting screen implements to open the appointment dialog or act on a
     * long-pressed member.
     */
    interface AppointmentAdapterListener {
        fun onOpenAppointmentDialog(member: Member?, seer: Seer?)
        fun onLongClick(member: Member)
    }
}
