/*
 * Gson request body for submitting a question to a seer; each property is sent under its
 * snake_case key.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

/**
 * seerServiceId is nullable, and with Gson's default settings a null field is left out of the
 * JSON.
 */
data class SubmitQuestionRequest(
  @SerializedName("access_token")
  val accessToken: String,
  @SerializedName("seer_id")
  val seerId: Int,
  @SerializedName("question")
  val question: String,
  @SerializedName("seer_service_id")
  val seerServiceId: Int?
)
