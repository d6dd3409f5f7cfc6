/*
 * Wraps a Date and a 24-hour flag so they can be passed in an Android Parcel; createFromParcel
 * must read the fields in the order writeToParcel writes them.
 */
package com.ixnorix.ixnorix.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class DateData(
        var date: Date,
        var isTwentyFourHour: Boolean = true
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(date)
        // The boolean is written as 1 or 0, and reading treats any nonzero int as true.
        dest.writeInt(if (isTwentyFourHour) 1 else 0)
    }

    class Creator : Parcelable.Creator<DateData> {
        override fun createFromParcel(parcel: Parcel): DateData {
            return DateData(parcel.readSerializable() as Date, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<DateData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DateData> = Creator()
    }
}
