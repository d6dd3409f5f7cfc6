/*
 * Reads the comment_log_id returned for a comment update into logCommentId.
 */
package com.ixnorix.ixnorix.model

import com.google.gson.annotations.SerializedName

data class UpdateCommentResponse(
    @SerializedName("comment_log_id")
    val logCommentId: Int
)
