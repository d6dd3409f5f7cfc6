/*
 * Gson body pairing an access token with a Google Play purchase token, a transaction type id and
 * an optional, nullable referral code.
 */
package com.ixnorix.ixnorix.core.networking

import com.google.gson.annotations.SerializedName

data class ValidateGooglePlayRequest(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("purchase_token")
    val purchaseToken: String,
    @SerializedName("transaction_type_id")
    val transactionTypeId: Int,
    @SerializedName("referral_code")
    val referralCode: String?
)
