/*
 * Gson-mapped record that pairs a topic id with prediction text and optional cons text.
 */
package com.ixnorix.ixnorix.model

import com.google.gson.annotations.SerializedName

data class JabYamPrediction(
        @SerializedName("topic_id")
        var topicID: Int,
        @SerializedName("prediction")
        var prediction: String,
        @SerializedName("cons")
        var predictionCons: String?
)
