/*
 * Gson fills this income summary from JSON using the snake_case keys in @SerializedName. It has
 * four categories (live, question, trial and occasion), and each one repeats the same four fields:
 * a count, a coin amount, a full price and an income.
 */
package com.ixnorix.ixnorix.model

import com.google.gson.annotations.SerializedName

/**
 * Income is a Double in every category, while the other three fields are Int. Because these
 * non-null Int properties are primitives, Gson leaves any key missing from the JSON at zero
 * instead of failing.
 */
data class IncomeSummary(
    @SerializedName("live_count")
    val liveCount: Int,
    @SerializedName("live_coin_amount")
    val liveCoinAmount: Int,
    @SerializedName("live_full_price")
    val liveFullPrice: Int,
    @SerializedName("live_income")
    val liveIncome: Double,
    @SerializedName("question_count")
    val questionCount: Int,
    @SerializedName("question_coin_amount")
    val questionCoinAmount: Int,
    @SerializedName("question_full_price")
    val questionFullPrice: Int,
    @SerializedName("question_income")
    val questionIncome: Double,
    @SerializedName("trial_count")
    val trialCount: Int,
    @SerializedName("trial_coin_amount")
    val trialCoinAmount: Int,
    @SerializedName("trial_full_price")
    val trialFullPrice: Int,
    @SerializedName("trial_income")
    val trialIncome: Double,
    @SerializedName("occasion_count")
    val occasionCount: Int,
    @SerializedName("occasion_coin_amount")
    val occasionCoinAmount: Int,
    @SerializedName("occasion_full_price")
    val occasionFullPrice: Int,
    @SerializedName("occasion_income")
    val occasionIncome: Double
)
