/*
 * Gson request body for loading transactions; accessToken is required, while loadedIds may be
 * null.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class GetTransactionRequest(
        @field:SerializedName("access_token") val accessToken: String,
        @field:SerializedName("loaded_ids") val loadedIds: List<Int>?
)
