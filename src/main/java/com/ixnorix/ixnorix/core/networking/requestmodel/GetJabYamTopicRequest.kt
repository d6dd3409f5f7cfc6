/*
 * Gson request body whose only field is a nullable access token.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class GetJabYamTopicRequest(
    @SerializedName("access_token") val accessToken: String?
)
