/*
 * Gson model in which both the access token and the list of loaded ids may be null.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class GetCheckNumberSeersListRequest(
    @SerializedName("access_token") val accessToken : String?,
    @SerializedName("loaded_ids") val loadedIds: List<Int>?
)
