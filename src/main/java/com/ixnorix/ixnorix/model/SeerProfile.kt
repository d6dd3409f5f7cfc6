package com.ixnorix.ixnorix.model

import com.google.gson.annotations.SerializedName

data class SeerProfile(
        @SerializedName("id")
        var id: Int = 0,
        @SerializedName("display_name")
        var displayName: String = "",
        @SerializedName("email")
        var email: String = "",
        @SerializedName("fb_id")
        var fbId: String? = null,
        @SerializedName("access_token")
        var accessToken: String = "",
        @SerializedName("description")
        var description: String = "",
        @SerializedName("coin")
        var coin: Int = 0,
        @SerializedName("skill_ids")
        var skillId: List<Int> = emptyList(),
        @SerializedName("phone_number")
        var phoneNumber: String = "",
        @SerializedName("noti_message")
        var notiMessage: Int = 0,
        @SerializedName("new_message")
        var newMessage: Int = 0,
        @SerializedName("live_count")
        var liveCount: Int = 0,
        @SerializedName("question_count")
        var questionCount: Int = 0,
        @SerializedName("occasion_count")
        var occasionCount: Int = 0,
        @SerializedName("trial_count")
        var trialCount: Int = 0,
        @SerializedName("services_options")
        var serviceOptions: List<ServicesOptions> = emptyList(),
        @SerializedName("avatar")
        var avatar: Avatar = Avatar(),
        @SerializedName("photos")
        var photos: List<Photo> = emptyList(),
        @SerializedName("rating")
        var rating: Rating = Rating(),
        @SerializedName("status")
        var status: Int = 0,
        @SerializedName("active")
        var active: Int = 0,
        @SerializedName("inactive_title")
        var inactiveTitle: String? = null,
        @SerializedName("inactive_description")
        var inactiveDescription: String? = null,
        @SerializedName("question_rule")
        var questionRule: String = "",
        @SerializedName("level_id")
        var levelId: Int = 0,
        @SerializedName("next_level_percent")
        var nextLevelPercent: Float = 0.toFloat(),
        @SerializedName("online_schedule")
        var onlineSchedule: List<OnlineSchedule> = emptyList(),
        @SerializedName("average_reply_time_second")
        var avgReplySecond: Int = 0,
        @SerializedName("average_reply_time_level")
        var avgReplyColorLevel: Int? = null,
        @SerializedName("new_agreements")
        var newAgreements: List<Agreement>? = emptyList(),
        @SerializedName("appointment_list")
        var appointments: AppointmentChatRoom? = null,
        @SerializedName("accept_appointment")
        var acceptAppointment: Int = 0,
        @SerializedName("special_occasion_question_rule")
        var spacialOccasionQuestionRule: String = "",
        @SerializedName("main_skill_id")
        var mainSkillId: Int? = null,
        @SerializedName("accept_tip")
        var acceptTip: Int = 0,
        @SerializedName("reply_enable")
        var replyEnable: Int = 0,
        @SerializedName("popular")
        var popular: Int = 0,
        @SerializedName("can_upload_seer_photo")
        var canUploadSeerPhoto: Int = 0,
        @SerializedName("email_confirmed")
        var emailConfirmed : Int = 0,
        @SerializedName("document_approval")
        var documentApproval: DocumentApproval? = null,
        @SerializedName("line_id")
        var lineId : String? = null
)
