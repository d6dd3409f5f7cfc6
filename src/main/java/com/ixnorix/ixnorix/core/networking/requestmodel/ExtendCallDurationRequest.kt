/*
 * Gson model carrying an access token and a call transaction id under snake_case JSON keys.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class ExtendCallDurationRequest(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("call_transaction_id") val callTransactionId: String
)
