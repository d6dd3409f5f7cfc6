/*
 * Request body for a password reset; with Gson's default settings, a null newPassword or
 * phoneNumberToken is left out of the JSON.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class ResetPasswordRequest(
        @SerializedName("mode")
        val mode: String,
        @SerializedName("login_type")
        val loginType: String,
        @SerializedName("new_password")
        val newPassword: String?,
        @SerializedName("phone_number_token")
        val phoneNumberToken: String?
)
