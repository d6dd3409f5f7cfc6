/*
 * Gson-mapped service offer that is Parcelable, so it can be passed between Android components;
 * trial status arrives as an Int, and the call limit and extension may be null.
 */
package com.ixnorix.ixnorix.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

@Parcelize
data class Service(
        @SerializedName("id") val id: Int,
        @SerializedName("service_type") val serviceType: String,
        @SerializedName("main_title") val mainTitle: String,
        @SerializedName("title") val title: String,
        @SerializedName("price") val price: Int,
        @SerializedName("question_num") val questionNum: Int,
        @SerializedName("status") val status: Int,
        @SerializedName("trial") val isTrial: Int,
        @SerializedName("limit_call_duration") val limitCallDuration: Int?,
        @SerializedName("call_extension") val callExtension: CallExtension?
): Parcelable{
    /**
     * Placeholder defaults: zero id, price and counts, with no call limit or extension.
     */
    constructor() : this(0, "service", "", "title", 0, 0,  0,  0 ,  null, null)
}
