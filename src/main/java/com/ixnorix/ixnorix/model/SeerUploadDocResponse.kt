/*
 * Gson-mapped upload reply: the document id and its image URL, read from the "url" key.
 */
package com.ixnorix.ixnorix.model

import com.google.gson.annotations.SerializedName

data class SeerUploadDocResponse(
        @SerializedName("id") val id: Int,
        @SerializedName("url") val imageUrl: String
)
