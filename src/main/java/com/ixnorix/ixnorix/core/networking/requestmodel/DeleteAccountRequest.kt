/*
 * Gson request body sending an access token and mode to delete an account; as a plain class it has
 * no data-class equality or copy.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

class DeleteAccountRequest (
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("mode")
    val mode: String
)
