/*
 * Holds one agreement from JSON: its id, type, version, creation date string and HTML content, all
 * declared non-null.
 */
package com.ixnorix.ixnorix.model

import com.google.gson.annotations.SerializedName

data class Agreement(
    @SerializedName("id")
    val id: Int,

    @SerializedName("type")
    val type: String,

    @SerializedName("version")
    val version: Int,

    @SerializedName("created_date")
    val createdDate: String,

    @SerializedName("html_content")
    val htmlContent: String
)
