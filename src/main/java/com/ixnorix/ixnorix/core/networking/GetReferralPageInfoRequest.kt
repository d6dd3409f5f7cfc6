/*
 * Request body holding only the access token, serialized by Gson as access_token.
 */
package com.ixnorix.ixnorix.core.networking

import com.google.gson.annotations.SerializedName

data class GetReferralPageInfoRequest (

    @SerializedName("access_token")
    val accessToken: String
)
