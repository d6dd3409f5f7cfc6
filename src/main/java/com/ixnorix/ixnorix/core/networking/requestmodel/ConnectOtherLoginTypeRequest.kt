/*
 * Gson request body linking another login type to the account behind an access token; password,
 * phone number token and fb token default to null, so callers pass only the ones they have.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class ConnectOtherLoginTypeRequest(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("login_type")
    val loginType: String,
    @SerializedName("password")
    val password: String?=null,
    @SerializedName("phone_number_token")
    val phoneNumberToken: String? = null ,
    @SerializedName("fb_token")
    val fbToken: String? = null
)
