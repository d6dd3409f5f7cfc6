/*
 * Gson fills this with an error's numeric code and nullable message.
 */
package com.ixnorix.ixnorix.core.networking

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String?
)
