/*
 * Gson model for one prediction entry, binding each snake_case JSON key to a property. The first
 * and second numbers are strings, while the topic id, position and score are ints.
 */
package com.ixnorix.ixnorix.model

import com.google.gson.annotations.SerializedName

data class NumberPredictionPrediction(
    @SerializedName("first_number") val firstNumber: String,
    @SerializedName("second_number") val secondNumber: String,
    @SerializedName("check_number_topic_id") val checkNumberTopicId: Int,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("position") val position: Int,
    @SerializedName("positive_trait") val positiveTrait: String,
    @SerializedName("negative_trait") val negativeTrait: String,
    @SerializedName("score") val score: Int
) {
    /**
     * No-argument constructor that fills every string with "" and every int with 0.
     */
    constructor() : this("", "", 0, "", "", 0, "", "", 0)
}
