/*
 * Bank account record that Gson fills from snake_case JSON keys and that moves between Android
 * components as a Parcelable, with its parcel code generated by Parcelize.
 */
package com.ixnorix.ixnorix.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Bank(@SerializedName("id") val id: Int,
                @SerializedName("bank_name") val bankName: String,
                @SerializedName("account_name") val accountName: String,
                @SerializedName("account_no") val accountNo: String,
                @SerializedName("branch") val branch: String,
                @SerializedName("type") val type: String):Parcelable
