package com.ixnorix.ixnorix.core.networking.requestmodel

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoginRequest(
        val id: Long,
        @field:SerializedName("mode") val mode: String,
        @field:SerializedName("fb_token") val fbToken: String? = null,
        @field:SerializedName("device_type") val deviceType: String = "A",
        @field:SerializedName("phone_number") val phoneNumber: String? = null,
        @field:SerializedName("password") val password: String? = null
): Parcelable {
    /**
     * Fills id with 0 and deviceType with "A".
     */
    constructor(mode: String,
                fbToken: String? = null,
                phoneNumber: String? = null,
                password: String? = null) : this(0, mode, fbToken, "A", phoneNumber, password)
}
