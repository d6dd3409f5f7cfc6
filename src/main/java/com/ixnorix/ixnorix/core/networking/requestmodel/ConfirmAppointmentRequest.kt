/*
 * Gson request body sending a boolean is_confirm flag for an appointment id together with the
 * caller's access token.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class ConfirmAppointmentRequest(
    @SerializedName("is_confirm")
    val isConfirm: Boolean,
    @SerializedName("appointment_id")
    val id: Int,
    @SerializedName("access_token")
    val accessToken: String
)
