/*
 * Gson body that sends an access token and the email address to confirm.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class SendEmailConfirmationRequest(

    @SerializedName("access_token")
    val accessToken: String,

    @SerializedName("email")
    val email: String
)
