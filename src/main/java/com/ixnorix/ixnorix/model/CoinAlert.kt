/*
 * Gson model of an alert with an id, remaining coin count, title and description, all declared
 * non-null.
 */
package com.ixnorix.ixnorix.model

import com.google.gson.annotations.SerializedName

data class CoinAlert(
        @SerializedName("id")
        val id: Int,
        @SerializedName("remaining_coin")
        val remainingCoin: Int,
        @SerializedName("title")
        val title: String,
        @SerializedName("description")
        val description: String
)
