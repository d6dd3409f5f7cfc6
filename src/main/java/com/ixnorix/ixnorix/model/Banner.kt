/*
 * Banner image URL plus an optional link URL, both mapped from JSON.
 */
package com.ixnorix.ixnorix.model

import com.google.gson.annotations.SerializedName

data class Banner(@SerializedName("image_url") val imageURL:String,
                  @SerializedName("link_url") val linkURL:String?){

}
