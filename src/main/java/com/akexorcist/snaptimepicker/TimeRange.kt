/*
 * Makes an optional start and end time parcelable so a range can travel in Android bundles. The
 * secondary constructor and writeToParcel must agree on order: a presence flag and value for
 * start, then the same for end. CREATOR rebuilds a range by calling that constructor.
 */
package com.akexorcist.snaptimepicker

import android.os.Parcel
import android.os.Parcelable

data class TimeRange(var start: TimeValue?, var end: TimeValue?) : Parcelable {
    // Each value is preceded by a presence flag: 1 when set, 0 when null
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) TimeValue.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) TimeValue.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The property is copied to a local because it is a mutable var, so the null check can
        // smart-cast the copy but not the property itself.
        val start = start
        if (start != null) {
            parcel.writeInt(1)
            start.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        val end = end
        if (end != null) {
            parcel.writeInt(1)
            end.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TimeRange> {
        override fun createFromParcel(parcel: Parcel): TimeRange {
            return TimeRange(parcel)
        }

        override fun newArray(size: Int): Array<TimeRange?> {
            return arrayOfNulls(size)
        }
    }
}
