/*
 * Gson model of a pending entry that pairs a type with a Seer. Every other field is nullable, so
 * absent JSON keys become null. Only seer is a var, so it can be reassigned after parsing.
 */
package com.ixnorix.ixnorix.model

import com.google.gson.annotations.SerializedName

data class Pending(
    @SerializedName("type")
    val type: String,
    @SerializedName("live_type")
    val liveType: String?,
    @SerializedName("seer")
    var seer: Seer,
    @SerializedName("pending_member_seer_live_id")
    val pendingMemberSeerLiveId: Int?,
    @SerializedName("is_trial")
    val isTrial: Int?,
    @SerializedName("seer_service_id")
    val seerServiceId: Int?,
    @SerializedName("occasion_title")
    val occasionTitle: String?
)
