/*
 * Gson body that accepts several agreements at once by their ids, with an access token and mode.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class AcceptAgreementsRequest(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("ids") val ids: List<Int>,
    @SerializedName("mode") val mode: String
)
