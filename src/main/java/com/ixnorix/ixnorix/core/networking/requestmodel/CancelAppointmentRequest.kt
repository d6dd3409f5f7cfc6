/*
 * Gson body carrying an access token, appointment id and mode, where every field is nullable.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class CancelAppointmentRequest(
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("appointment_id") val appointmentId: Int?,
    @SerializedName("mode") val mode:String?
)
