/*
 * Gson request body for rating a seer, sending the rating, review text and its kind under the
 * snake_case keys shown.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

/**
 * Optional fields such as questionId, callId, tagIds and tipAmount are nullable; Gson's defaults
 * drop null fields from the output instead of sending null.
 */
data class SubmitVoteRequest(
  @SerializedName("access_token")
  val accessToken: String,
  @SerializedName("seer_id")
  val seerId: Int,
  @SerializedName("rating")
  val rating: Int,
  @SerializedName("description")
  val description: String?,
  @SerializedName("bad_review_reason")
  val badReviewReason: String?,
  @SerializedName("type")
  val type: String,
  @SerializedName("question_id")
  val questionId: Int?,
  @SerializedName("call_transaction_id")
  val callId: Int?,
  @SerializedName("tag_ids")
  val tagIds: List<Int>?,
  @SerializedName("tip_amount")
  val tipAmount: Int?
)
