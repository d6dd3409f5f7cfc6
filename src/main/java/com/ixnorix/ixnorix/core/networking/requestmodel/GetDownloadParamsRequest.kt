/*
 * Gson model sending screen width and height as integers; unlike the others shown, it is not a
 * data class.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

class GetDownloadParamsRequest(
    @SerializedName("screen_width")  val screenWidth: Int,
    @SerializedName("screen_height") val screenHeight: Int
)
