/*
 * Request body for reporting a seer, holding an access token, the seer id and a free-text note,
 * serialized by Gson.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class ReportSeerRequest(
        @SerializedName("access_token")
        val accessToken: String,
        @SerializedName("seer_id")
        val seerId: Int,
        @SerializedName("note")
        val note: String
)
