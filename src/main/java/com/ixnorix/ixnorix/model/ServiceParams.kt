/*
 * Holds one service's settings as parsed by Gson, with annotations mapping the snake_case keys
 * question_num and selectable_prices onto camelCase properties.
 */
package com.ixnorix.ixnorix.model

import com.google.gson.annotations.SerializedName

data class ServiceParams(
        val id: Int,
        val title: String,
        val description: String,
        val type: String,
        val prices: List<Int>,
        @SerializedName("question_num") val questionNum: Int,
        val status:Int,
        @SerializedName("selectable_prices") val selectablePrices:List<Int>
)
