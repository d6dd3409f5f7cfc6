/*
 * Gson request body for checking whether an account exists, sending a required mode plus an
 * optional display name, phone number or email.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class CheckExistedAccountRequest(
    @SerializedName("mode")
    val mode: String,

    @SerializedName("display_name")
    val displayName: String?,

    @SerializedName("phone_number")
    val phoneNumber: String?,

    @SerializedName("email")
    val email: String?
)
