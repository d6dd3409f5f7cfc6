/*
 * Gson body pairing an access token with a single question id.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class CancelAndRefundQuestionRequest(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("question_id") val questionId: Int
)
