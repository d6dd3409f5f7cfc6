/*
 * Pairs an access token with a numeric member id, and Gson serializes both under snake_case keys.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class SeerUnBlockMemberRequest(
        @SerializedName("access_token") val accessToken: String,
        @SerializedName("member_id") val memberId: Int
)
