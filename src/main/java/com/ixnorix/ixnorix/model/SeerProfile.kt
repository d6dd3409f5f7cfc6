/*
 * Holds one seer's account profile both as Gson reads it from JSON and as Room stores it in the
 * seer_data table, so one object passes between the network and the local cache unchanged. Each
 * property therefore has two names, a SerializedName key and a ColumnInfo column, and several
 * pairs differ: skill_ids is stored as skill_id, services_options as service_category and
 * new_agreements as new_agreement. Every constructor parameter has a default, so Kotlin emits a
 * no-argument constructor. Gson can then start from these defaults and keep them for any key the
 * JSON lacks.
 */
package com.ixnorix.ixnorix.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "seer_data")
data class SeerProfile(
        @SerializedName("id") @ColumnInfo(name = "seer_id")
        var id: Int = 0,
        @SerializedName("display_name") @ColumnInfo(name = "display_name")
        var displayName: String = "",
        @SerializedName("email") @ColumnInfo(name = "email")
        var email: String = "",
        @SerializedName("fb_id") @ColumnInfo(name = "fb_id")
        var fbId: String? = null,
        @SerializedName("access_token") @ColumnInfo(name = "access_token")
        var accessToken: String = "",
        @SerializedName("description") @ColumnInfo(name = "description")
        var description: String = "",
        @SerializedName("coin") @ColumnInfo(name = "coin")
        var coin: Int = 0,
        @SerializedName("skill_ids") @ColumnInfo(name = "skill_id")
        var skillId: List<Int> = emptyList(),
        @SerializedName("phone_number") @ColumnInfo(name = "phone_number")
        var phoneNumber: String = "",
        @SerializedName("noti_message") @ColumnInfo(name = "noti_message")
        var notiMessage: Int = 0,
        @SerializedName("new_message") @ColumnInfo(name = "new_message")
        var newMessage: Int = 0,
        @SerializedName("live_count") @ColumnInfo(name = "live_count")
        var liveCount: Int = 0,
        @SerializedName("question_count") @ColumnInfo(name = "question_count")
        var questionCount: Int = 0,
        @SerializedName("occasion_count") @ColumnInfo(name = "occasion_count")
        var occasionCount: Int = 0,
        @SerializedName("trial_count") @ColumnInfo(name = "trial_count")
        var trialCount: Int = 0,
        @SerializedName("services_options") @ColumnInfo(name = "service_category")
        var serviceOptions: List<ServicesOptions> = emptyList(),
        @SerializedName("avatar") @ColumnInfo(name = "avatar")
        var avatar: Avatar = Avatar(),
        @SerializedName("photos") @ColumnInfo(name = "photos")
        var photos: List<Photo> = emptyList(),
        @SerializedName("rating") @ColumnInfo(name = "rating")
        var rating: Rating = Rating(),
        @SerializedName("status") @ColumnInfo(name = "status")
        var status: Int = 0,
        @SerializedName("active") @ColumnInfo(name = "active")
        var active: Int = 0,
        @SerializedName("inactive_title") @ColumnInfo(name = "inactive_title")
        var inactiveTitle: String? = null,
        @SerializedName("inactive_description") @ColumnInfo(name = "inactive_description")
        var inactiveDescription: String? = null,
        @SerializedName("question_rule") @ColumnInfo(name = "question_rule")
        var questionRule: String = "",
        @SerializedName("level_id") @ColumnInfo(name = "level_id")
        var levelId: Int = 0,
        @SerializedName("next_level_percent") @ColumnInfo(name = "next_level_percent")
        var nextLevelPercent: Float = 0.toFloat(),
        @SerializedName("online_schedule") @ColumnInfo(name = "online_schedule")
        var onlineSchedule: List<OnlineSchedule> = emptyList(),
        @SerializedName("average_reply_time_second") @ColumnInfo(name = "average_reply_time_second")
        var avgReplySecond: Int = 0,
        @SerializedName("average_reply_time_level") @ColumnInfo(name = "average_reply_time_level")
        var avgReplyColorLevel: Int? = null,
        @SerializedName("new_agreements") @ColumnInfo(name = "new_agreement")
        var newAgreements: List<Agreement>? = emptyList(),
        @SerializedName("appointment_list") @ColumnInfo(name = "appointment_list")
        var appointments: AppointmentChatRoom? = null,
        @SerializedName("accept_appointment") @ColumnInfo(name = "accept_appointment")
        var acceptAppointment: Int = 0,
        @SerializedName("special_occasion_question_rule") @ColumnInfo(name = "special_occasion_question_rule")
        var spacialOccasionQuestionRule: String = "",
        @SerializedName("main_skill_id") @ColumnInfo(name = "main_skill_id")
        var mainSkillId: Int? = null,
        @SerializedName("accept_tip") @ColumnInfo(name = "accept_tip")
        var acceptTip: Int = 0,
        @SerializedName("reply_enable") @ColumnInfo(name = "reply_enable")
        var replyEnable: Int = 0,
        @SerializedName("popular") @ColumnInfo(name = "popular")
        var popular: Int = 0,
        @SerializedName("can_upload_seer_photo") @ColumnInfo(name = "can_upload_seer_photo")
        var canUploadSeerPhoto: Int = 0,
        @SerializedName("email_confirmed") @ColumnInfo(name = "email_confirmed")
        var emailConfirmed : Int = 0,
        @SerializedName("document_approval") @ColumnInfo(name = "document_approval")
        var documentApproval: DocumentApproval? = null,
        @SerializedName("line_id") @ColumnInfo(name = "line_id")
        var lineId : String? = null
) {
    // Room key of the one stored row: ParamsDao reads and writes the row at 0, whatever the
    // profile's own id is.
    @PrimaryKey
    @ColumnInfo(name = "id")
    var rowId: Int = 0
}
