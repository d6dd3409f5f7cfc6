/*
 * Request body for fetching a question's messages; minMessageId defaults to null, so callers may
 * leave it out.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class QuestionMessagesRequest(
        @SerializedName("mode")
        val mode: String,
        @SerializedName("access_token")
        val accessToken: String,
        @SerializedName("question_id")
        val questionId: Int,
        @SerializedName("min_message_id")
        val minMessageId: Int? = null
)
