/*
 * Gson body sending an access token, a mode and a call transaction id as a String.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

/**
 * The pending live id and original transaction id are nullable Ints, while call_transaction_id is
 * a required String.
 */
data class ChargeCallTransactionRequest(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("mode") val mode: String,
    @SerializedName("call_transaction_id") val callTransactionId: String,
    @SerializedName("pending_member_seer_live_id") val pendingMemberSeerLiveId: Int?,
    @SerializedName("original_call_transaction_id") val originalCallTransactionId: Int?
)
