/*
 * Gson request body for updating an appointment; every field is nullable, so with default settings
 * only non-null keys are sent.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class UpdateAppointmentRequest(
  @SerializedName("access_token")
  val accessToken: String?,
  @SerializedName("appointment_time")
  val appointmentTime: String?,
  @SerializedName("seer_id")
  val seerId: Int?,
  @SerializedName("member_id")
  val memberId: Int?,
  @SerializedName("mode")
  val mode: String?
)
