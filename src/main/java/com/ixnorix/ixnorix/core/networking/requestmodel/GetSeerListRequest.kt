/*
 * Gson request body for fetching a list of seers, keyed by each field's SerializedName.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

/**
 * A plain class, unlike the data classes beside it, so it gets no generated equals or copy.
 */
class GetSeerListRequest(
        @field:SerializedName("access_token") val accessToken: String?,
        @field:SerializedName("mode") val mode: String,
        @field:SerializedName("skill_group_id") val skillGroupId: Int?,
        @field:SerializedName("loaded_ids")val loadedIds: List<Int>?,
        @field:SerializedName("max_loaded_playground_index") val maxLoadedPlaygroundIndex: Int?
)
