/*
 * Request body that names one alert by id, with an access token and a mode, serialized by Gson.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class ReadAlertRequest(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("mode")
    val mode: String
)
