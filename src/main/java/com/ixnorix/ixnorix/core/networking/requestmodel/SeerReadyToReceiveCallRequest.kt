/*
 * Carries an access token, a mode string and a member id, which Gson writes under the snake_case
 * JSON keys in the annotations.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class SeerReadyToReceiveCallRequest(
        @SerializedName("access_token")
        val accessToken: String,
        @SerializedName("mode")
        val mode: String,
        @SerializedName("member_id")
        val memberId: String
)
