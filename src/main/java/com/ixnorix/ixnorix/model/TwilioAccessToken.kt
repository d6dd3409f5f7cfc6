/*
 * Carries a Twilio access token string and an integer record value parsed from JSON.
 */
package com.ixnorix.ixnorix.model

import com.google.gson.annotations.SerializedName

data class TwilioAccessToken(
    @SerializedName("twilio_access_token")
    val twilioAccessToken: String,
    @SerializedName("record")
    val record: Int
)
