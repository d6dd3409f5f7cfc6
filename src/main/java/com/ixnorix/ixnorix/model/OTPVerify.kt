package com.ixnorix.ixnorix.model

import com.google.gson.annotations.SerializedName

/**
 * Body of a successful verify_otp.php; token stands for the verified phone number in later
 * requests.
 */
data class OTPVerify(
    @SerializedName("token")
    val token: String
)
