/*
 * Gson request body for registration, with each property written under its snake_case JSON key.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import com.google.gson.annotations.SerializedName

/**
 * deviceType defaults to "A", and password and phoneNumberToken default to null; the other
 * nullable fields have no default, so callers must pass them, even as null.
 */
data class UserRegisterRequest(@SerializedName("display_name") val displayName: String,
                               @SerializedName("photo") val photo: String,
                               @SerializedName("birthdate") val birthDate: String?,
                               @SerializedName("gender_id") val genderId: Int?,
                               @SerializedName("register_type") val registerType: String,
                               @SerializedName("fb_token") val fbToken: String?,
                               @SerializedName("device_type") val deviceType: String = "A",
                               @SerializedName("channel") val channel: String?,
                               @SerializedName("uid") val uid: String?,
                               @SerializedName("password") val password: String? = null,
                               @SerializedName("phone_number_token") val phoneNumberToken: String? = null)
