/*
 * Gson body pairing an access token with a comment id and the seer's reply text under snake_case
 * JSON keys.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class SeerUpdateCommentRequest(

    @SerializedName("access_token")
    val accessToken: String,

    @SerializedName("comment_id")
    val commentId: Int,

    @SerializedName("seer_reply")
    val seerReply: String
)
