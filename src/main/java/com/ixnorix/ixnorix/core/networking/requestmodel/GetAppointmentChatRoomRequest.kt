/*
 * Gson model sending an access token along with a mode string that can be left null.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class GetAppointmentChatRoomRequest(
    // Может быть null
    @SerializedName("mode") val mode: String?,
    @SerializedName("access_token") val accessToken: String
)
