/*
 * Request body that pairs an access token with a voucher code, written as JSON by Gson.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class RedeemVoucherRequest(
        @SerializedName("access_token")
        val accessToken: String,
        @SerializedName("voucher_code")
        val voucherCode: String
)
