/*
 * Gson model that serializes a phone number and an app secret under snake_case keys, with a
 * default value for the secret.
 */
package com.ixnorix.ixnorix.model

import com.google.gson.annotations.SerializedName

data class OTPRequest(
    @SerializedName("phone_number")
    var phoneNumber: String,
    @SerializedName("app_secret")
    var appSecret: String = "YOUR_APP_SECRET"
)
