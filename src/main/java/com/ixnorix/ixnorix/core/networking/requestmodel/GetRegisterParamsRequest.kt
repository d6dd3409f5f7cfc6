/*
 * Gson request body sending a mode, plus a nullable access token and a nullable country code.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

/**
 * deviceType is sent as the literal "A" unless the caller passes another value.
 */
data class GetRegisterParamsRequest(
    @SerializedName("mode") val mode: String,
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("country_code") val countryCode: String?,
    @SerializedName("device_type") val deviceType: String = "A"
)
