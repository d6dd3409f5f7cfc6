/*
 * Gson request body that sends a device token, a mode and the caller's access token.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

/**
 * deviceType is private and defaults to "A", so callers cannot set it, yet Gson still serializes
 * it through reflection.
 */
data class UpdateDeviceTokenRequest(
  @SerializedName("access_token")
  val accessToken: String?,
  @SerializedName("device_token")
  val deviceToken: String,
  @SerializedName("mode")
  val mode: String,
  @SerializedName("device_type")
  private val deviceType: String = "A"
)
