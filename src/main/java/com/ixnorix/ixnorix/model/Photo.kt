/*
 * Photo with an id, a position and three image URLs. Gson reads it from JSON, and hand-written
 * Parcelable code lets it cross Android Parcels.
 */
package com.ixnorix.ixnorix.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Photo(
    @SerializedName("id")
    val id: Int,
    @SerializedName("position")
    val position: Int,
    @SerializedName("url_large")
    val urlLarge: String,
    @SerializedName("url_small")
    val urlSmall: String,
    @SerializedName("url_crop")
    val urlCrop: String
) : Parcelable {
    /**
     * Fields are written in constructor order, and createFromParcel must read them back in that
     * same order, or the values land in the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(position)
        parcel.writeString(urlLarge)
        parcel.writeString(urlSmall)
        parcel.writeString(urlCrop)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Photo> {
        /**
         * Each string was written from a non-null property, so the !! assertions hold for parcels
         * produced by writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): Photo {
            return Photo(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Photo?> {
            return arrayOfNulls(size)
        }
    }
}
