/*
 * Gson request body naming a mode string, an access token and a question ID, with a nullable
 * minimum message ID.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class GetQuestionMessagesRequest(
    @SerializedName("mode") val mode: String,
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("question_id") val questionId: Int,
    @SerializedName("min_message_id") val minMessageId: Int?
)
