/*
 * Gson request body with a nullable access token and a need_pending_type integer that defaults to
 * 1 when the caller omits it.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class GetPendingSeerRequest(
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("need_pending_type") val needPendingType: Int = 1
)
