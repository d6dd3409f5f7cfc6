/*
 * Request body for a seer search with a nullable list of ids already loaded; as a plain class it
 * has no generated equals or copy.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

class SearchSeerRequest(
        @SerializedName("access_token")
        val accessToken: String,
        @SerializedName("seer_search_text")
        val searchText: String,
        @SerializedName("loaded_ids")
        val loadedIds: List<Int>?
)
