/*
 * Gson body whose questionId property is sent under the JSON key id, not question_id.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class CancelCloseQuestionRequest(
    @SerializedName("id") val questionId: Int,
    @SerializedName("access_token") val  accessToken: String
)
