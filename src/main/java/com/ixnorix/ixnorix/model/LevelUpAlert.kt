package com.ixnorix.ixnorix.model

import com.google.gson.annotations.SerializedName

/**
 * Sent beside a response when the seer has reached a new level; url is the new level's badge.
 */
data class LevelUpAlert(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("url")
    val url: String
)
