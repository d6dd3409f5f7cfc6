/*
 * Gson model keyed by a required seer id, where every other field may be null.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class GetCommentsRequest(
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("seer_id") val seerId: Int,
    @SerializedName("mode") val mode: String?,
    @SerializedName("rating") val filterRating: Int?,
    @SerializedName("service_type") val filterServiceType: String?,
    @SerializedName("sort_by") val sortBy: String?,
    @SerializedName("loaded_ids") val loadedIds: List<Int>? = null
)
