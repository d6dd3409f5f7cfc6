/*
 * Gson request body for editing a member's comment: commentId and rating are required, while
 * description, badReviewReason and tagIds may be null.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class MemberUpdateCommentRequest(
        @field:SerializedName("access_token") val accessToken: String,
        @field:SerializedName("comment_id") val commentId: Int,
        @field:SerializedName("description") val description: String?,
        @field:SerializedName("rating") val rating: Int,
        @field:SerializedName("bad_review_reason") val badReviewReason: String?,
        @field:SerializedName("tag_ids") val tagIds: List<Int>?
)
