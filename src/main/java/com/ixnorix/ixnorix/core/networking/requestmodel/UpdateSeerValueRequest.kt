/*
 * Request body sending an access token, a seer id and one integer value.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class UpdateSeerValueRequest(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("seer_id")
    val seerId: Int,
    @SerializedName("value")
    val value: Int
)
