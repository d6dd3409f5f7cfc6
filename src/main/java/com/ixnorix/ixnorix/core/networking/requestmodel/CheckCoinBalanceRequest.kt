/*
 * Gson request body asking whether a coin balance covers a requested price for a seer service,
 * with optional call limit and extension durations.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class CheckCoinBalanceRequest(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("seer_service_id")
    val seerServiceId: Int,
    @SerializedName("requested_price")
    val requestedPrice: Int,
    @SerializedName("limit_call_duration")
    val limitCallDuration: Int?,
    @SerializedName("call_extension_duration")
    val callExtensionDuration: Int?
)
