/*
 * Gson request body closing a question by id; the private need_confirmation field defaults to 1,
 * and Gson still serializes it.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class CloseQuestionRequest(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("id")
    val questionId: Int,
    @SerializedName("need_confirmation")
    private val needConfirmation: Int = 1
)
