/*
 * Gson request body for a prediction on one topic, sent with two integer time positions.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

/**
 * The access token is nullable here, unlike in the income history request.
 */
data class GetJabYamPredictionRequest(
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("topic_id") val topicID: Int,
    @SerializedName("prediction_time_pos1") val time1: Int,
    @SerializedName("prediction_time_pos2") val time2: Int
)
