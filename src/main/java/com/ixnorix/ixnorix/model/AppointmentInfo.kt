/*
 * Gson-mapped summary of an appointment chat room; its one method picks a single date from the
 * last-message time and the appointment time.
 */
package com.ixnorix.ixnorix.model

import com.ixnorix.ixnorix.core.extension.toDate
import com.google.gson.annotations.SerializedName
import java.util.Date

data class AppointmentInfo(@SerializedName("status") val status:Int,
                           @SerializedName("appointment_chat_room_id") val appointmentChatRoomId:String,
                           @SerializedName("appointment_time") val appointmentTime: String?,
                           @SerializedName("last_message") val lastMessage:String?,
                           @SerializedName("last_message_date") val lastMessageDate:String?,
                           @SerializedName("unread") val unread:Int?){
    /**
     * With status 0 only the last-message date counts; otherwise it returns the later of the two,
     * or whichever is non-null, else null.
     */
    fun getLastedDate():Date?{
        val msgDate = if(lastMessageDate != null) lastMessageDate.toDate() else null
        val appDate = if(appointmentTime != null) appointmentTime.toDate() else null
        if(status == 0){
            return msgDate
        }else{
            if(msgDate != null && appDate != null) {
                // For example, a message at 10:00 and an appointment at 09:00 return the message
                // date, and equal dates return the appointment date.
                if(msgDate > appDate) return msgDate
                else return appDate
            }else if(msgDate != null){
                return msgDate
            }else return  appDate
        }
    }
}
