/*
 * Request body answering a close-question request; questionId is serialized under the key "id",
 * and accept is sent as an Int.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class ResponseCloseQuestionRequest(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("id")
    val questionId: Int,
    @SerializedName("accept")
    val accept: Int
)
