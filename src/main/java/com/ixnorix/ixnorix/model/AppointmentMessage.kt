/*
 * Gson-mapped pairing of an optional appointment with its optional message list.
 */
package com.ixnorix.ixnorix.model

import com.google.gson.annotations.SerializedName

data class AppointmentMessage(@SerializedName("appointment") val appointment:Appointment?,
                              @SerializedName("messages") val messages:List<Message>?){
}
