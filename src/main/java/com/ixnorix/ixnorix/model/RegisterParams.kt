/*
 * Holds one JSON object of lookup lists and numeric or text settings as a single immutable Kotlin
 * value. Each property is bound to its JSON key through Gson's SerializedName, so a Kotlin name
 * can differ from its key: trial_second becomes trialTime, and shop_banner becomes
 * bannerReviewApp. Values are kept exactly as received, with no conversion or validation. Several
 * on/off settings, such as tipEnable and referralEnable, are plain Int values, and durations are
 * whole-number counts, so readers of this object decide what each number means.
 */
package com.ixnorix.ixnorix.model

import com.google.gson.annotations.SerializedName

/**
 * Because this is a data class, equals, hashCode, toString and copy are generated from every
 * constructor property. Two instances are equal only when all fields match, including every list
 * element. Properties typed with a question mark also accept a null value. The call_extension
 * properties keep the key's snake_case spelling, so renaming them in Kotlin is safe only while
 * their SerializedName keys stay unchanged.
 */
data class RegisterParams(
    @SerializedName("genders")
    val genders: List<DataParams>,

    @SerializedName("skills")
    val skills: List<SkillParams>,

    @SerializedName("coin_types")
    val coinTypes: List<CoinTypes>,

    @SerializedName("banks")
    val banks: List<Bank>,

    @SerializedName("search_modes")
    val searchModes: List<SearchMode>,

    @SerializedName("blur_review")
    val blurReview: Int,

    @SerializedName("last_android_support_version")
    val lastAndroidSupportVersion: String,

    @SerializedName("avatars")
    val avatars: List<Avatar>?,

    @SerializedName("services")
    val services: List<ServiceParams>?,

    @SerializedName("live_min_charge_time")
    val liveMinChargeTime: Int,

    @SerializedName("levels")
    val levels: List<Level>,

    @SerializedName("income_period_days")
    val incomePeriodDays: List<Int>?,

    @SerializedName("appointment_quota")
    val appointmentQuota: Int,

    @SerializedName("trial_second")
    val trialTime: Int,

    @SerializedName("trial_warning_second")
    val trialWarningSecond: Int,

    @SerializedName("trial_extra_second")
    val trialExtraSecond: Int,

    @SerializedName("bad_review_reasons")
    val badReviewReasons: List<String>?,

    @SerializedName("allow_seer_delete_account")
    val allowSeerDeleteAccount: Int?,

    @SerializedName("show_tab_redeem_voucher")
    val showTabRedeemVoucher: Int?,

    @SerializedName("referral_enable")
    val referralEnable: Int?,

    @SerializedName("referral_bubble_second")
    val referralBubbleSecond: Int?,

    @SerializedName("occasion_service_title")
    val occasionServiceTitle: String?,

    @SerializedName("occasion_service_description")
    val occasionServiceDesc: String?,

    @SerializedName("limit_call_durations")
    val limitCallDuration: List<Int>?,

    @SerializedName("limit_call_extra_second")
    val limitCallExtraSecond: Int?,

    @SerializedName("limit_call_warning_second")
    val limitCallWarningSecond: Int?,

    @SerializedName("comment_tags")
    val commentTags: List<Tag>,

    @SerializedName("tip_amounts")
    val tipAmount: List<Int>?,

    @SerializedName("change_name_enabled_minimum_days")
    val changeNameEnabledMinimumDays: Int?,

    @SerializedName("jab_yam_daily_free_quota")
    val jabYamDailyFreeQuota: Int,

    @SerializedName("tip_enable")
    val tipEnable: Int,

    @SerializedName("jab_yam_video_url")
    val JabYamVideoUrl: String?,

    @SerializedName("seer_change_photo_minimum_days")
    val seerChangePhotoMinimumDays: Int?,

    @SerializedName("seer_change_photo_quota")
    val seerChangePhotoQuota: Int?,

    @SerializedName("first_feed_mode")
    val firstFeedMode: String?,

    @SerializedName("incomplete_call_expiry_interval_seconds")
    val incompleteCallExpiryIntervalSeconds: Int?,

    @SerializedName("check_phone_number_daily_free_quota")
    val checkPhoneNumberDailyFreeQuota: Int?,

    @SerializedName("filter_seers")
    val filterSeers: List<SearchMode>,

    //Time extension
    @SerializedName("call_extension_enable")
    val call_extension_enable: Int?,

    @SerializedName("call_extension_second")
    val call_extension_second: Int?,

    //Cheap Services
    @SerializedName("maximum_cheap_service_price")
    val maximumCheapServicePrice: Int?,

    @SerializedName("shop_banner")
    val bannerReviewApp: Banner?,

    @SerializedName("payment_tabs")
    val paymentTabs: List<PaymentTab>?,
)
