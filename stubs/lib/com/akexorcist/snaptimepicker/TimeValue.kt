// Stand-in for TimeValue of the SnapTimePicker library (com.akexorcist.snaptimepicker): an hour and
// minute that can go in a Parcel.
package com.akexorcist.snaptimepicker

import android.os.Parcel
import android.os.Parcelable

data class TimeValue(var hour: Int, var minute: Int) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(hour)
        parcel.writeInt(minute)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TimeValue> {
        override fun createFromParcel(parcel: Parcel): TimeValue = TimeValue(parcel.readInt(), parcel.readInt())

        override fun newArray(size: Int): Array<TimeValue?> = arrayOfNulls(size)
    }
}
