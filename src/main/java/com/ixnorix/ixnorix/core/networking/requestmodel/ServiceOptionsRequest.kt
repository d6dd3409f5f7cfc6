/*
 * Gson body describing one service option by id, carrying its price, status and call-limit
 * settings.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

/**
 * Every field, including limit_call_duration and accept_call_extension, is a non-null Int, so Gson
 * writes each one as a JSON number and never as a boolean.
 */
data class ServiceOptionsRequest(

    @SerializedName("id")
    val id: Int,

    @SerializedName("price")
    val price: Int,

    @SerializedName("status")
    val status: Int,

    @SerializedName("limit_call_duration")
    val limitCallDuration: Int,

    @SerializedName("accept_call_extension")
    val acceptCallExtension: Int
)
