/*
 * Gson request body carrying an access token and, under the payment_gateway key, an optional mode.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class CheckCreditCardTokenRequest(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("payment_gateway")
    val mode: String?
)
