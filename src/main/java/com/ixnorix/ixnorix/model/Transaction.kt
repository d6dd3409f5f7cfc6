/*
 * Holds one transaction record as Gson reads it from JSON, with each property bound to its
 * snake_case key through @SerializedName.
 */
package com.ixnorix.ixnorix.model

import com.google.gson.annotations.SerializedName

/**
 * The nullable Int fields (pendingMemberSeerLiveId, originalCallTransactionId, coinAmount,
 * remainingTimeSecond, limitCallDuration) accept a missing or null value, isTrial arrives as an
 * integer rather than a Boolean, and coinAmount alone uses the camel-case key coinAmount.
 */
data class Transaction(
    @SerializedName("id")
    val id: String,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("user_display_name")
    val userDisplayName: String,
    @SerializedName("user_photo_url")
    val userPhotoUrl: String,
    @SerializedName("seer_id")
    val seerId: String,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("error_message")
    val errorMessage: String,
    @SerializedName("pending_member_seer_live_id")
    val pendingMemberSeerLiveId: Int?,
    @SerializedName("original_call_transaction_id")
    val originalCallTransactionId: Int?,
    @SerializedName("live_type")
    val liveType: String,
    @SerializedName("coinAmount")
    val coinAmount: Int?,
    @SerializedName("is_trial")
    val isTrial: Int,
    @SerializedName("remaining_time_second")
    val remainingTimeSecond: Int?,
    @SerializedName("call_library_type")
    val callLibraryType: String? = null,
    @SerializedName("limit_call_duration")
    val limitCallDuration: Int?
)
