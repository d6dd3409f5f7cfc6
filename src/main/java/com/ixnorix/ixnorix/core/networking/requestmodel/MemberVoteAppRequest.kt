/*
 * Gson request body that carries only the access token for a member's app vote.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class MemberVoteAppRequest(
        @field:SerializedName("access_token") val accessToken: String
)
