/*
 * Holds one review as Gson maps it from the JSON keys named in @SerializedName. The comment text,
 * rating, reply and tags are var so they can be changed in place; blurReview has no
 * @SerializedName, so its key is its field name.
 */
package com.ixnorix.ixnorix.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Comment(
		@SerializedName("id")
		val id: Int,

		@SerializedName("member_id")
		val memberId: Int,

		@SerializedName("image_small_url")
		val imageSmallUrl: String,

		@SerializedName("name")
		val name: String,

		@SerializedName("comment")
		var comment: String?,

		@SerializedName("rating")
		var rating: Int,

		@SerializedName("created_date")
		val createdDate: String,

		@SerializedName("type")
		val type: String,

		@SerializedName("live_type")
		val liveType: String,

		@SerializedName("seer_reply")
		var seerReply: String?,

		@SerializedName("tags")
		var tags: List<Tag>?,

		@Expose
		val blurReview: Int
) {
	/**
	 * The no-argument constructor fills every field with zero, an empty string or null, giving a
	 * blank Comment.
	 */
	constructor(): this(0, 0, "", "", "", 0, "", "", "", "", null, 0)

	companion object {
		const val MAXIMUM_NEGATIVE_RATING = 3
	}
}
