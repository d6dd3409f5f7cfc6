/*
 * Gson maps the id, title and type JSON keys onto this tag's fields.
 */
package com.ixnorix.ixnorix.model

import com.google.gson.annotations.SerializedName

data class Tag(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("type")
    val type: Int
)
