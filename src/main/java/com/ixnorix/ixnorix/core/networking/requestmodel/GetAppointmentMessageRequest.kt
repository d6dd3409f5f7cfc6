/*
 * Gson model that pairs a required access token and receiver id with an optional mode and an
 * optional minimum message id.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class GetAppointmentMessageRequest(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("mode") val mode: String?,
    @SerializedName("receiver_id") val receiverId: Int,
    @SerializedName("min_message_id") val minMessageId: Int?
)
