/*
 * Gson-mapped pair of a seer profile and its appointment info; either is null when absent.
 */
package com.ixnorix.ixnorix.model

import com.google.gson.annotations.SerializedName

data class SeerAppointment (
        @SerializedName("seer_profile") val seers: Seer?,
        @SerializedName("appointment_info") val appointmentInfo: AppointmentInfo?
)
