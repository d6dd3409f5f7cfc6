/*
 * Wraps a nullable access token in a body that Gson serializes for reapproval.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class SeerRequestReapproval(
        @SerializedName("access_token")
        val accessToken: String?
)
