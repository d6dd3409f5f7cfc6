/*
 * Gson request body sending an access token, an integer is_opened flag under the isOpen property,
 * and a nullable max_date string.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class GetQuestionAndLiveHistoryRequest(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("is_opened") val isOpen: Int,
    @SerializedName("max_date") val maxDate: String?
)
