/*
 * Request body that Gson serializes with the keys access_token and referral_code for a referral
 * code check.
 */
package com.ixnorix.ixnorix.core.networking

import com.google.gson.annotations.SerializedName

data class CheckReferralCodeRequest(
    @SerializedName("access_token")
    val accessToken: String,

    @SerializedName("referral_code")
    val referralCode: String
)
