/*
 * Parcelable schedule made of a start time, an end time and day-of-week numbers, which it formats
 * as a localized line: the days, a colon, then both times passed through timeToTime. The days are
 * sorted and shown either as a first-last range or as a comma list. writeToParcel and Creator must
 * handle the same fields in the same order.
 */
package com.ixnorix.ixnorix.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.ixnorix.ixnorix.R
import com.ixnorix.ixnorix.core.extension.timeToTime
import com.google.gson.annotations.SerializedName

data class OnlineSchedule(
    @SerializedName("start_time") val startTime:String,
    @SerializedName("end_time") val endTime: String,
    @SerializedName("days_of_week") val daysOfWeek: List<Int>)
    : Parcelable {

    fun getOnlineScheduleString(context: Context): String {
        return "${continueDayString(context)} : ${startTime.timeToTime()}-${endTime.timeToTime()}"
    }

    private fun continueDayString(context: Context): String {
        // Sorting makes the range check and the first and last picks independent of input order,
        // so [3,1,2] prints as the Monday and Wednesday strings joined by a dash.
        val sortData = this.daysOfWeek.sorted()
        if(isContinueDay(sortData)) {
            val firstDay = context.getString(getDayStringResource(sortData.first()))
            val lastDay = context.getString(getDayStringResource(sortData.last()))
            return "$firstDay-$lastDay"
        }
        val daysOfWeek = mutableListOf<String>()
        sortData.forEach { dayResource ->
            daysOfWeek.add(context.getString(getDayStringResource(dayResource)))
        }
        // Days that are not a range, such as [0,2], are joined by commas with no spaces, and an
        // empty list gives an empty day part.
        return daysOfWeek.joinToString(",")
    }

    private fun isContinueDay(sortedData: List<Int>): Boolean {
        // Fewer than three days never counts as a range, so [1,2] is listed. Each gap between
        // neighbours must be at most 1: [1,3,4] fails on the gap of 2, while duplicates such as
        // [1,1,2] pass with a gap of 0.
        if(sortedData.size < 3) return false
        for(index in 0..sortedData.size - 1) {
            // The last index has no successor, so reaching it means every gap passed.
            if(index >= sortedData.size - 1) return true
            val differenceBetweenTwoDays = sortedData[index + 1].minus(sortedData[index])
            if(differenceBetweenTwoDays > 1) return false
        }
        return true
    }

    private fun getDayStringResource(index: Int): Int {
        when(index) {
            0 -> return R.string.sunday
            1 -> return R.string.monday
            2 -> return R.string.tuesday
            3 -> return R.string.wednesday
            4 -> return R.string.thursday
            5 -> return R.string.friday
            else -> return R.string.saturday
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(startTime)
        dest.writeString(endTime)
        // The size is written before the items so that createFromParcel knows how many ints to
        // read back.
        dest.writeInt(daysOfWeek.size)
        daysOfWeek.forEach { dayOfWeek ->
            dest.writeInt(dayOfWeek)
        }
    }

    class Creator : Parcelable.Creator<OnlineSchedule> {
        override fun createFromParcel(parcel: Parcel): OnlineSchedule {
            val startTime = parcel.readString()
            val endTime = parcel.readString()
            val daysOfWeekLength = parcel.readInt()
            val daysOfWeek = mutableListOf<Int>()
            // A length of zero gives the empty range 0..-1, so no ints are read.
            for( i in 0..(daysOfWeekLength - 1)) {
                daysOfWeek.add(parcel.readInt())
            }
            // The !! operator throws if either string comes back as null.
            return OnlineSchedule(startTime!!, endTime!!, daysOfWeek)
        }

        override fun newArray(size: Int): Array<OnlineSchedule?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnlineSchedule> = Creator()
    }
}
