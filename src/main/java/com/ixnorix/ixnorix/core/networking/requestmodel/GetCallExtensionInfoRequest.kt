/*
 * Gson model with the same two fields and JSON keys as ExtendCallDurationRequest.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class GetCallExtensionInfoRequest(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("call_transaction_id") val callTransactionId: String
)
