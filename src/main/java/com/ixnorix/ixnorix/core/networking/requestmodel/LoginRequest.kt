/*
 * Defines one login payload with three roles: Gson serializes its annotated fields into a request
 * body, Room stores it as a row of the login table, and Parcelize lets it travel between Android
 * components.
 */
package com.ixnorix.ixnorix.core.networking.requestmodel

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Gson still writes id, under its own name, because it lacks a SerializedName.
 */
@Parcelize
@Entity(tableName = "login")
data class LoginRequest(
        @PrimaryKey @ColumnInfo(name = "id") val id: Long,
        @field:SerializedName("mode") @ColumnInfo(name = "mode") val mode: String,
        @field:SerializedName("fb_token") @ColumnInfo(name = "fb_token") val fbToken: String? = null,
        @field:SerializedName("device_type") @ColumnInfo(name = "device_type") val deviceType: String = "A",
        @field:SerializedName("phone_number") @ColumnInfo(name = "phone_number") val phoneNumber: String? = null,
        @field:SerializedName("password") @ColumnInfo(name = "password") val password: String? = null
): Parcelable {
    /**
     * Room ignores this constructor and builds rows with the primary one; callers here get id 0
     * and device type "A".
     */
    @Ignore
    constructor(mode: String,
                fbToken: String? = null,
                phoneNumber: String? = null,
                password: String? = null) : this(0, mode, fbToken, "A", phoneNumber, password)
}
