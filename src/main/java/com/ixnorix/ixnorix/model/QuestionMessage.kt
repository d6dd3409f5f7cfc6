/*
 * Gson fills this class from a question message's JSON, and the SerializedName keys let property
 * names differ from the JSON keys, so timeDuration reads "audio_duration" and audioMessageUrl
 * reads "audio_message".
 */
package com.ixnorix.ixnorix.model

import com.google.gson.annotations.SerializedName

data class QuestionMessage(
        @SerializedName("id") val id: Int,
        @SerializedName("message") val message: String?,
        @SerializedName("audio_duration") val timeDuration: String?,
        @SerializedName("audio_message") val audioMessageUrl: String?,
        @SerializedName("photo_url") val photoUrl: String?,
        @SerializedName("is_read") val isRead: Int,
        @SerializedName("created_date") val createdDate: String,
        @SerializedName("question_active") val active: Int?,
        @SerializedName("member_id") val memberId: Int?,
        @SerializedName("type") val type: String?,
        @SerializedName("seer_id") val seerId: Int?) {

}
