/*
 * Holds the fields of a seer registration, which Gson turns into a JSON body keyed by the
 * snake_case names in the annotations.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.ixnorix.ixnorix.model.OnlineSchedule
import com.google.gson.annotations.SerializedName

/**
 * Only deviceType and isSupportVoiceCall have defaults, so callers may leave them out. Because
 * they sit before required parameters such as phoneNumber, every later argument must then be
 * passed by name. deviceType is private, so Kotlin callers cannot read it, yet Gson still writes
 * it because it reads fields by reflection. onlineSchedule is the only var, so its list can be
 * replaced or edited after construction.
 */
data class SeerRegisterRequest(
        @SerializedName("name")
        val name: String,

        @SerializedName("display_name")
        val displayName: String,

        @SerializedName("phone_number_token")
        val phoneNumberToken: String,

        @SerializedName("email")
        val email: String,

        @SerializedName("line_id")
        val lineId: String,

        @SerializedName("photo")
        val photo: String,

        @SerializedName("avatar_id")
        val avatarId: Int,

        @SerializedName("description")
        val description: String?,

        @SerializedName("skill_ids")
        val skillIds: List<Int>,

        @SerializedName("service_options")
        val serviceOptions: List<ServiceOptionsRequest>,

        @SerializedName("question_rule")
        val questionRule: String?,

        @SerializedName("special_occasion_question_rule")
        val spacialOccasionQuestionRule: String?,

        @SerializedName("online_schedule")
        var onlineSchedule: MutableList<OnlineSchedule>?,

        @SerializedName("register_type")
        val registerType: String,

        @SerializedName("fb_token")
        val fbToken: String?,

        @SerializedName("device_type")
        private val deviceType: String = "A",

        @SerializedName("is_support_voice_call")
        val isSupportVoiceCall: Int = 1,

        @SerializedName("phone_number")
        val phoneNumber: String?,

        @SerializedName("password")
        val password: String?,

        @SerializedName("main_skill_id")
        val mainSkillId: Int?
)
