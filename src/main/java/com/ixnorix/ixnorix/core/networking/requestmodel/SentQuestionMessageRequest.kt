/*
 * Gson body for a message on the question named by question_id, sent with an access token and a
 * mode.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

/**
 * photoBase64 defaults to null so callers may omit it; it is written under the key photo and, with
 * default Gson settings, left out when null.
 */
data class SentQuestionMessageRequest(

    @SerializedName("access_token")
    val accessToken: String,

    @SerializedName("question_id")
    val questionId: Int,

    @SerializedName("photo")
    val photoBase64: String? = null,

    @SerializedName("message")
    val message: String,

    @SerializedName("mode")
    val mode: String

)
