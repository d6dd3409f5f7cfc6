/*
 * Wraps a nullable coin_amount value that Gson reads from JSON.
 */
package com.ixnorix.ixnorix.model

import com.google.gson.annotations.SerializedName

data class UseCoin(
    @SerializedName("coin_amount")
    val coinAmount: Int?
)
