/*
 * Gson request body for updating a seer profile. Only the access token is required; every other
 * field has a default, so a caller passes just the fields it changes. JSON keys come from the
 * @SerializedName values, not the Kotlin property names.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.ixnorix.ixnorix.model.OnlineSchedule
import com.google.gson.annotations.SerializedName

/**
 * Under Gson's default settings, fields left null are omitted from the JSON. isSupportVoiceCall is
 * a non-null Int that defaults to 1, so it is sent in every request unless the caller overrides
 * it. Flags such as active, acceptAppointment and acceptTip are Ints rather than Booleans.
 */
data class UpdateSeerProfileRequest(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("noti_message")
    val notiMessage: Int? = null,
    @SerializedName("active")
    val active: Int? = null,
    @SerializedName("display_name")
    val displayName: String? = null,
    @SerializedName("phone_number")
    val phoneNumber: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("photo")
    val photo: String? = null,
    @SerializedName("avatar_id")
    val avatarId: Int? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("skill_ids")
    val skillIds: List<Int>? = null,
    @SerializedName("main_skill_id")
    val mainSkillId: Int? = null,
    @SerializedName("service_options")
    val serviceOptions: List<ServiceOptionsRequest>? = null,
    @SerializedName("question_rule")
    val questionRule: String? = null,
    @SerializedName("special_occasion_question_rule")
    val specialOccasionQuestionRule: String? = null,
    @SerializedName("online_schedule")
    val onlineSchedule: List<OnlineSchedule>? = null,
    @SerializedName("is_support_voice_call")
    val isSupportVoiceCall: Int = 1,
    @SerializedName("accept_appointment")
    val acceptAppointment: Int? = null,
    @SerializedName("accept_tip")
    val acceptTip: Int? = null,
    @SerializedName("line_id")
    val lineId: String? = null
)
