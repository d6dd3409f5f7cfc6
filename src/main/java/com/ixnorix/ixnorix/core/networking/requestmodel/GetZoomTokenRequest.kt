/*
 * Gson request body for a Zoom token, with the same three fields and keys as the Twilio token
 * request.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class GetZoomTokenRequest(
        @field:SerializedName("access_token") val accessToken: String,
        @field:SerializedName("mode") val mode: String,
        @field:SerializedName("call_transaction_id") val callTransactionId: String
)
