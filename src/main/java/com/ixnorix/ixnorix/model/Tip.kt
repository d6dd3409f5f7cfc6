/*
 * Gson fills a tip record from JSON: an id, a coin amount, two prices as Doubles and its creation
 * date kept as a raw string.
 */
package com.ixnorix.ixnorix.model

import com.google.gson.annotations.SerializedName

data class Tip(
    @SerializedName("id")
    val id: Int,
    @SerializedName("coin_amount")
    val coinAmount: Int,
    @SerializedName("full_price")
    val fullPrice: Double,
    @SerializedName("deducted_price")
    val deductedPrice: Double,
    @SerializedName("created_date")
    val createdDate: String
)
