/*
 * Pairs a photo with the access token and a slot position for upload under Gson-named JSON keys.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class UploadPhotoRequest(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("photo")
    val photo: String,
    @SerializedName("position")    //default is 0
    val position: Int = 0
)
