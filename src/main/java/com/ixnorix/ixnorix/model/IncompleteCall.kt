/*
 * Gson maps the snake_case JSON keys of a call record onto these properties.
 */
package com.ixnorix.ixnorix.model

import com.google.gson.annotations.SerializedName

/**
 * isTrial is an Int flag and expireTime is kept as a raw string; callExtension is the only
 * nullable property.
 */
data class IncompleteCall(
        @SerializedName("type")
        val type: String,
        @SerializedName("live_type")
        val liveType: String,
        @SerializedName("seer")
        var seer: Seer,
        @SerializedName("call_transaction_id")
        val originalCallTransactionId: Int,
        @SerializedName("is_trial")
        val isTrial: Int,
        @SerializedName("expire_date")
        val expireTime: String,
        @SerializedName("call_extension")
        val callExtension: CallExtension?
)
