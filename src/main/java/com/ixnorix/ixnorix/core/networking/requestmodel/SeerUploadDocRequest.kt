/*
 * Gson body for a document upload; note that the Kotlin property mode is written under the JSON
 * key type, not mode.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class SeerUploadDocRequest(

    @SerializedName("access_token")
    val accessToken: String,

    @SerializedName("type")
    val mode: String?,

    @SerializedName("image")
    val image: String?
)
