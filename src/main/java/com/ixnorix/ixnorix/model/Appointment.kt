/*
 * Holds one appointment from JSON, where both times stay as strings and status is an integer code.
 */
package com.ixnorix.ixnorix.model

import com.google.gson.annotations.SerializedName

data class Appointment(
    @SerializedName("id")
    val id: Int,

    @SerializedName("appointment_time")
    val appointmentTime: String,

    @SerializedName("created_date")
    val createdDate: String,

    @SerializedName("status")
    val status: Int
)
