/*
 * Gson model that pairs a list of prediction entries with a summary object read from the JSON key
 * "summary".
 */
package com.ixnorix.ixnorix.model

import com.google.gson.annotations.SerializedName

data class NumberPredictionResult(
    @SerializedName("predictions") val predictions: List<NumberPredictionPrediction>,
    @SerializedName("summary") val predictionSummary: NumberPredictionSummary
)
