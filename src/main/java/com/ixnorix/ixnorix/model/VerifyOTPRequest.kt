/*
 * Request body pairing a phone number with its OTP; Gson writes snake_case keys, app_secret
 * included.
 */
package com.ixnorix.ixnorix.model

import com.google.gson.annotations.SerializedName

data class VerifyOTPRequest(
    @SerializedName("phone_number")
    var phoneNumber: String,
    @SerializedName("otp")
    var otp: String,
    @SerializedName("app_secret")
    val appSecret: String = "YOUR_APP_SECRET"
)
