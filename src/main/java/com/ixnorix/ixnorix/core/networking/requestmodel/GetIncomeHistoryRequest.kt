/*
 * Gson request body asking for income history between two date strings, with an optional list of
 * loaded IDs.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

/**
 * Only loadedIds may be omitted by callers, since it defaults to null.
 */
data class GetIncomeHistoryRequest(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("min_date") val minDate: String,
    @SerializedName("max_date") val maxDate: String,
    @SerializedName("loaded_ids") val loadedIds: List<Int>? = null
)
