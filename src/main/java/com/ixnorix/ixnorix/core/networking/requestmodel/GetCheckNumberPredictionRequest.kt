/*
 * Gson model sending a phone number and a birth date, both as plain strings.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

data class GetCheckNumberPredictionRequest(
    @SerializedName("phone_number") val phoneNumberString : String,
    @SerializedName("birthdate") val birthDateString : String
)
