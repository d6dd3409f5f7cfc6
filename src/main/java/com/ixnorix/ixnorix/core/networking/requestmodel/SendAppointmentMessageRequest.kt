/*
 * Gson body for a message to receiver_id, sent with the access token; under default Gson settings
 * a null mode is dropped from the JSON.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class SendAppointmentMessageRequest(

    @SerializedName("access_token")
    val accessToken: String,

    @SerializedName("mode")
    val mode: String?,

    @SerializedName("receiver_id")
    val receiverId: Int,

    @SerializedName("message")
    val  message: String,
)
