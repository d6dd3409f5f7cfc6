/*
 * Request body for blocking a member, with a nullable reason, serialized by Gson.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class SeerBlockMemberRequest(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("member_id")
    val memberId: Int,
    @SerializedName("reason")
    val reason: String?
)
