/*
 * Holds a profile update as a Gson-mapped body, pairing the required access token with optional
 * fields under snake_case JSON keys.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

/**
 * Every field except accessToken defaults to null, so callers pass only the values they set.
 */
data class UpdateUserProfileRequest(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("display_name")
    val displayName: String? = null,
    @SerializedName("birthdate")
    val birthDate: String? = null,
    @SerializedName("gender_id")
    val genderId: Int? = null,
    @SerializedName("noti_message")
    val notiMessage: Int? = null,
    @SerializedName("noti_online")
    val notiOnline: Int? = null,
    @SerializedName("noti_daily_article")
    val notiDailyArticle: Int? = null
)
