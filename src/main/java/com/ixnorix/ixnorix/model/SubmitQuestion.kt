/*
 * Gson maps the JSON key refundable_date onto timeToReclaimCoin, and coinAmount may be null and
 * can be reassigned.
 */
package com.ixnorix.ixnorix.model

import com.google.gson.annotations.SerializedName

data class SubmitQuestion(
    @SerializedName("id")
    val id: Int,
    @SerializedName("refundable_date")
    val timeToReclaimCoin: String,
    @SerializedName("coin_amount")
    var coinAmount: Int?
)
