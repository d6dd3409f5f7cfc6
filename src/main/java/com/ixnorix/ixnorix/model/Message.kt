package com.ixnorix.ixnorix.model

import com.google.gson.annotations.SerializedName

/**
 * One appointment chat message. Exactly one of memberId and seerId is set, naming the sender's
 * side.
 */
data class Message(
        @SerializedName("id") val id: Int,
        @SerializedName("message") val message: String?,
        @SerializedName("is_read") val isRead: Int,
        @SerializedName("created_date") val createDate: String,
        @SerializedName("member_id") val memberId: Int?,
        @SerializedName("seer_id") val seerId: Int?) {

    /**
     * is_read as the Boolean the chat adapter shows: 1 means read.
     */
    val hasBeenRead: Boolean
        get() = isRead == 1
}
