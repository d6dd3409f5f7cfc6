/*
 * Gson body that sends an access token, a new phone number and that number's phone number token
 * together under snake_case keys.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class SeerUpdatePhoneNumberRequest(

    @SerializedName("access_token")
    val accessToken: String,

    @SerializedName("phone_number")
    val phoneNumber: String,

    @SerializedName("phone_number_token")
    val phoneNumberToken: String
)
