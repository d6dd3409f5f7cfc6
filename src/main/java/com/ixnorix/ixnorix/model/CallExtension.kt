/*
 * Holds a call duration and coin amount, read from JSON by Gson and passed between Android
 * components as a Parcelable.
 */
package com.ixnorix.ixnorix.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CallExtension(
        @SerializedName("duration")
        val duration: Int = 0,
        @SerializedName("coin_amount")
        val coinAmount : Float = 0.0f
) : Parcelable {

    /**
     * Integer division by 60 truncates, so 150 gives 2 and 59 gives 0.
     */
    val durationMinute get() = duration / 60

    /**
     * Reads in the same order writeToParcel writes, int then float; changing one side alone
     * corrupts both values.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readFloat()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(duration)
        parcel.writeFloat(coinAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CallExtension> {
        override fun createFromParcel(parcel: Parcel): CallExtension {
            return CallExtension(parcel)
        }

        override fun newArray(size: Int): Array<CallExtension?> {
            return arrayOfNulls(size)
        }
    }

}
