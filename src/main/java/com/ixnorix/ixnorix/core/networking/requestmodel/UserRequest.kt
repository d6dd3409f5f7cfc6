/*
 * Gson request body that carries only the access token, sent as access_token.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class UserRequest(@SerializedName("access_token") val accessToken: String?)
