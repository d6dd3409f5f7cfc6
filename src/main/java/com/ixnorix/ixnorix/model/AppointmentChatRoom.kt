/*
 * Holds a chat room between a seer and a member from JSON, with every field nullable. lastedDate
 * works out the room's latest activity date from the last message date and the last appointment.
 */
package com.ixnorix.ixnorix.model

import com.ixnorix.ixnorix.core.extension.toDate
import com.google.gson.annotations.SerializedName

import java.util.Date

data class AppointmentChatRoom(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("seer")
    val seer: Seer?,
    @SerializedName("member")
    val member: Member?,
    @SerializedName("last_message")
    val lastMessage: String?,
    @SerializedName("last_message_date")
    val lastMessageDate: String?,
    @SerializedName("unread")
    val unread: Int?,
    @SerializedName("last_appointment")
    val lastAppointment: Appointment?
) {

    /**
     * Recomputed on every read. For example, a message on day 2 and an appointment with status 1
     * on day 5 give day 5, but status 3 gives day 2.
     */
    val lastedDate: Date?
        get() {
            val chatDate = if (lastMessageDate != null) lastMessageDate.toDate() else null
            val apptDate = if (lastAppointment != null) {
                lastAppointment.appointmentTime?.toDate()
            } else {
                null
            }
            // Appointments with status 0 or 3 don't count; only the last message date is used
            if ((lastAppointment != null && lastAppointment.status == 0)
                || (lastAppointment != null && lastAppointment.status == 3)
            ) {
                return chatDate
            }
            // Otherwise the later of the two dates wins
            if (chatDate != null && apptDate != null) {
                return if (chatDate <= apptDate) apptDate else chatDate
            }
            // If only one date is present, that one is returned, and if neither is, the result is
            // null.
            return if (chatDate == null) apptDate else chatDate
        }
}
