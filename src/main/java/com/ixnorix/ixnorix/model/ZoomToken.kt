/*
 * Holds a token and record value that Gson reads from the JSON keys zoom_token and record.
 */
package com.ixnorix.ixnorix.model

import com.google.gson.annotations.SerializedName

data class ZoomToken(
    @SerializedName("zoom_token") val zoomToken: String,
    @SerializedName("record") val record: Int
)
