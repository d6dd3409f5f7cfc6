/*
 * Asks to spend coins on a seer service, naming the seer, the service and the requested price, all
 * required.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class UseCoinRequest(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("seer_service_id")
    val seerServiceId: Int,
    @SerializedName("seer_id")
    val seerId: Int,
    @SerializedName("requested_price")
    val requestedPrice: Int
)
