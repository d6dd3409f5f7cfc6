/*
 * Describes one priced option of a service, parsed by Gson and passed between components through
 * the Parcelable code that @Parcelize generates. Only status and liveType are var, so they can
 * change after parsing.
 */
package com.ixnorix.ixnorix.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ServicesOptions(
    @SerializedName("id") val id:Int,
    @SerializedName("service_option_id") val serviceOptionId:Int,
    @SerializedName("type")  val type:String,
    @SerializedName("price") val price:Int,
    @SerializedName("question_num") val questionNum:Int?,
    @SerializedName("status")  var status:Int,
    @SerializedName("live_type")  var liveType:Int?,
    @SerializedName("limit_call_duration")  val limitCallDuration:Int?,
    @SerializedName("accept_call_extension")  val acceptCallExtension:Int?
) : Parcelable
