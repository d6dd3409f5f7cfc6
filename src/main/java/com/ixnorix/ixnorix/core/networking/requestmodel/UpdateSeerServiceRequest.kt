/*
 * Request body pairing an access token with a required, non-null list of seer service options.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class UpdateSeerServiceRequest(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("service_options")
    val serviceOptions: List<UpdateSeerService>
)
