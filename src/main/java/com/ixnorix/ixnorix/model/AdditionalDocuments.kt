/*
 * Holds one extra document's id and URL, both nullable, from JSON.
 */
package com.ixnorix.ixnorix.model

import com.google.gson.annotations.SerializedName

data class AdditionalDocuments(
    @SerializedName("id")
    var id: Int?,

    @SerializedName("url")
    var url: String?
)
