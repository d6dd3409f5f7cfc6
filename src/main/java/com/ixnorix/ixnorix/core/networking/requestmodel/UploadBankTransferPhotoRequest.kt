/*
 * Holds a bank transfer photo upload with its transaction type and bank IDs, each field mapped to
 * a JSON key by Gson.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class UploadBankTransferPhotoRequest(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("photo")
    val photo: String,
    @SerializedName("transaction_type_id")
    val transactionTypeId: Int,
    @SerializedName("bank_id")
    val bankId: Int,
    @SerializedName("referral_code")
    val referralCode: String?
)
