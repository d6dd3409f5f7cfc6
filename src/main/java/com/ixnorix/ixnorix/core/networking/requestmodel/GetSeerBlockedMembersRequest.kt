/*
 * Gson request body pairing a required access token with a nullable list of loaded IDs.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class GetSeerBlockedMembersRequest(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("loaded_ids") val loadedIds: List<Int>?
)
