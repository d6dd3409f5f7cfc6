/*
 * Gson model for a summary that holds its own prediction list and a result score kept as a string.
 */
package com.ixnorix.ixnorix.model

import com.google.gson.annotations.SerializedName

data class NumberPredictionSummary(
    @SerializedName("predictions") val predictions: List<NumberPredictionPrediction>,
    @SerializedName("result_score") val resultScore: String
)
