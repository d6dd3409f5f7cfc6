/*
 * Holds an alert's id, title and description from JSON, plus two nullable integer fields,
 * no_main_photo and no_description.
 */
package com.ixnorix.ixnorix.model

import com.google.gson.annotations.SerializedName

data class Alert(
    @SerializedName("id")
    val id: Int,

    @SerializedName("title")
    val title: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("no_main_photo")
    val noMainPhoto: Int?,

    @SerializedName("no_description")
    val noDescription: Int?
)
