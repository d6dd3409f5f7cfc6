/*
 * Gson request body asking for a Twilio access token; here callTransactionId is a String, not an
 * Int.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class GetTwilioAccessTokenRequest(
        @field:SerializedName("access_token") val accessToken: String,
        @field:SerializedName("mode") val mode: String,
        @field:SerializedName("call_transaction_id") val callTransactionId: String
)
