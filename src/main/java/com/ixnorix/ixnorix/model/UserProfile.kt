package com.ixnorix.ixnorix.model

import com.google.gson.annotations.SerializedName

/**
 * Gson matches JSON keys through the SerializedName values, not the property names:
 * "has_purchased" fills purchased and "env_vote_app_back_elapse_seconds" fills votedAppMinTime.
 * Properties can be renamed freely, but the annotation strings must keep matching the payload.
 */
data class UserProfile(@SerializedName("id") var id: Int,
                       @SerializedName("fb_id") var fbId: String?,
                       @SerializedName("fb_name") var fbName: String?,
                       @SerializedName("phone_number") var phoneNumber: String?,
                       @SerializedName("access_token") var accessToken: String,
                       @SerializedName("display_name") var displayName: String,
                       @SerializedName("remaining_coin") var remainingCoin: Int,
                       @SerializedName("email") var email: String?,
                       @SerializedName("noti_message") var notiMessage: Int,
                       @SerializedName("noti_online") var notiOnline: Int,
                       @SerializedName("new_message") var newMessage: Int,
                       @SerializedName("photos") var photos: List<Photo>,
                       @SerializedName("birthdate") var birthDate: String?,
                       @SerializedName("day_of_week") var dayOfWeek: Int?,
                       @SerializedName("zodiac") var zodiac: Int?,
                       @SerializedName("chinese_zodiac") var chineseZodiac: Int?,
                       @SerializedName("gender_id") var genderId: Int?,
                       @SerializedName("age") var age: Int?,
                       @SerializedName("incomplete_call") var incompleteCall: IncompleteCall?,
                       @SerializedName("has_purchased") var purchased: Int,
                       @SerializedName("voted_app") var votedApp: Int?,
                       @SerializedName("env_vote_app_back_elapse_seconds") var votedAppMinTime: Int?,
                       @SerializedName("new_agreements") var newAgreements: List<Agreement>?,
                       @SerializedName("appointment_list") var appointments: AppointmentChatRoom?,
                       @SerializedName("noti_daily_article") var notiDailyArticle: Int,
                       @SerializedName("referral_code") var referralCode: String?,
                       @SerializedName("restrict_appointment") var restrictAppointment: Int?,
                       @SerializedName("can_update_display_name") var canUpdateDisplayName: Int?) {

    // Gson uses a no-arg constructor when one exists, so keys missing from the JSON keep these
    // defaults instead of null. Note that notiDailyArticle starts at 1 while the other Int flags
    // start at 0 or null.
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

    // Both null and "" mean no phone, so the "" default from the no-arg constructor reads as
    // unlinked.
    fun hasPhoneAccount(): Boolean {
        return !phoneNumber.isNullOrEmpty()
    }

    // Same rule as the phone check: a null or empty fbId counts as not linked.
    fun hasFaceBookAccount(): Boolean {
        return !fbId.isNullOrEmpty()
    }
}
