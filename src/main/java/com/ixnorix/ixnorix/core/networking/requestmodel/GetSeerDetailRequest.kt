/*
 * Carries the body of a seer detail request, which Gson serializes under the snake_case keys given
 * by each SerializedName annotation.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class GetSeerDetailRequest(
        @field:SerializedName("access_token") val accessToken: String?,
        @field:SerializedName("id") val seerId: Int,
        @field:SerializedName("question_id") val questionId: Int?,
        @field:SerializedName("call_transaction_id") val callTransactionId: Int?
)
