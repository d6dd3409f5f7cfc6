/*
 * Gson request body for confirming a call transaction: access token, mode and transaction id as
 * strings, with the timeout and confirm flags sent as integers rather than booleans.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class ConfirmCallTransactionRequest(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("mode")
    val mode: String,
    @SerializedName("call_transaction_id")
    val callTransactionId: String,
    @SerializedName("is_complete_time_out")
    val isCompleteTimeOut: Int,
    @SerializedName("confirm_call")
    val confirmCall: Int
)
