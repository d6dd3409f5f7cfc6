/*
 * Describes a user's account both as the JSON shape read with Gson and as a row of the Room table
 * user_data. Each property carries a JSON key through SerializedName and a column through
 * ColumnInfo, so renaming either annotation breaks parsing or stored data. incompleteCall is
 * marked Ignore, so it has a value only after parsing JSON and is null on a profile loaded from
 * the database. The two helper checks read the stored fbId and phoneNumber.
 */
package com.ixnorix.ixnorix.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Column and JSON names mostly match, but env_vote_app_back_elapse_seconds is stored as
 * voted_app_min_time. Room can store the photos, newAgreements and appointments columns only
 * through type converters.
 */
@Entity(tableName = "user_data")
data class UserProfile(@SerializedName("id") @ColumnInfo(name = "user_id") var id: Int,
                       @SerializedName("fb_id") @ColumnInfo(name = "fb_id") var fbId: String?,
                       @SerializedName("fb_name") @ColumnInfo(name = "fb_name") var fbName: String?,
                       @SerializedName("phone_number") @ColumnInfo(name = "phone_number") var phoneNumber: String?,
                       @SerializedName("access_token") @ColumnInfo(name = "access_token") var accessToken: String,
                       @SerializedName("display_name") @ColumnInfo(name = "display_name") var displayName: String,
                       @SerializedName("remaining_coin") @ColumnInfo(name = "remaining_coin") var remainingCoin: Int,
                       @SerializedName("email") @ColumnInfo(name = "email") var email: String?,
                       @SerializedName("noti_message") @ColumnInfo(name = "noti_message") var notiMessage: Int,
                       @SerializedName("noti_online") @ColumnInfo(name = "noti_online") var notiOnline: Int,
                       @SerializedName("new_message") @ColumnInfo(name = "new_message") var newMessage: Int,
                       @SerializedName("photos") @ColumnInfo(name = "photos") var photos: List<Photo>,
                       @SerializedName("birthdate") @ColumnInfo(name = "birthdate") var birthDate: String?,
                       @SerializedName("day_of_week") @ColumnInfo(name = "day_of_week") var dayOfWeek: Int?,
                       @SerializedName("zodiac") @ColumnInfo(name = "zodiac") var zodiac: Int?,
                       @SerializedName("chinese_zodiac") @ColumnInfo(name = "chinese_zodiac") var chineseZodiac: Int?,
                       @SerializedName("gender_id") @ColumnInfo(name = "gender_id") var genderId: Int?,
                       @SerializedName("age") @ColumnInfo(name = "age") var age: Int?,
                       @SerializedName("incomplete_call") @Ignore var incompleteCall: IncompleteCall?,
                       @SerializedName("has_purchased") @ColumnInfo(name = "has_purchased") var purchased: Int,
                       @SerializedName("voted_app") @ColumnInfo(name = "voted_app") var votedApp: Int?,
                       @SerializedName("env_vote_app_back_elapse_seconds") @ColumnInfo(name = "voted_app_min_time") var votedAppMinTime: Int?,
                       @SerializedName("new_agreements") @ColumnInfo(name = "new_agreement") var newAgreements: List<Agreement>?,
                       @SerializedName("appointment_list") @ColumnInfo(name = "appointment_list") var appointments: AppointmentChatRoom?,
                       @SerializedName("noti_daily_article") @ColumnInfo(name = "noti_daily_article") var notiDailyArticle: Int,
                       @SerializedName("referral_code") @ColumnInfo(name = "referral_code") var referralCode: String?,
                       @SerializedName("restrict_appointment") @ColumnInfo(name = "restrict_appointment") var restrictAppointment: Int?,
                       @SerializedName("can_update_display_name") @ColumnInfo(name = "can_update_display_name") var canUpdateDisplayName: Int?) {

    // Room key of the one stored row: ParamsDao reads and writes the row at 0, whatever the
    // profile's own id is.
    @PrimaryKey
    @ColumnInfo(name = "id")
    var rowId: Int = 0

    // Room cannot build rows through the primary constructor because its incompleteCall parameter
    // has no column, so it uses this one and then sets each field. Gson also calls it, so keys
    // missing from JSON keep these defaults instead of null. Non-null strings start as "",
    // counters as 0, photos as empty and notiDailyArticle as 1.
    constructor() : this(
            0,
            "",
            "",
            "",
            "",
            "",
            0,

            null,
            0,
            0,
            0,
            emptyList(),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            0,
            null,
            null,
            null,
            null,
            1,
            null,
            0,
            0)

    // A null or "" number both count as no phone account, so a profile from the no-argument
    // constructor gives false.
    fun hasPhoneAccount(): Boolean {
        return !phoneNumber.isNullOrEmpty()
    }

    // Decided by fbId alone, with null and "" treated alike, so a non-empty fbName with an empty
    // fbId still gives false.
    fun hasFaceBookAccount(): Boolean {
        return !fbId.isNullOrEmpty()
    }
}
