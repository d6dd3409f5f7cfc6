/*
 * Request body carrying an access token and one coin alert id, serialized by Gson.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class ReadCoinAlertRequest(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("id")
    val id: Int
)
