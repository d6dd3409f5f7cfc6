/*
 * Holds an image notice from JSON with its link, close-button setting and repeat interval, and
 * implements Parcelable so it can travel inside an Intent or Bundle.
 */
package com.ixnorix.ixnorix.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AlertNotice(
    @SerializedName("id")
    val id: Int,

    @SerializedName("link")
    val link: String,

    @SerializedName("image_url")
    val imageUrl: String,

    @SerializedName("show_close_button")
    val showCloseButton: Int,

    @SerializedName("show_every_seconds")
    val showEverySeconds: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Fields are written in the same order createFromParcel reads them back, so reordering one
     * side without the other mixes up the values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(link)
        dest.writeString(imageUrl)
        dest.writeInt(showCloseButton)
        dest.writeInt(showEverySeconds)
    }

    class Creator : Parcelable.Creator<AlertNotice> {
        override fun createFromParcel(parcel: Parcel): AlertNotice =
            AlertNotice(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )

        override fun newArray(size: Int): Array<AlertNotice?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AlertNotice> = Creator()
    }
}
