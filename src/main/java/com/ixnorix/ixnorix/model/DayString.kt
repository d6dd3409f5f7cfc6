package com.ixnorix.ixnorix.model

import com.ixnorix.ixnorix.util.toDayString
import com.ixnorix.ixnorix.util.toMonthString

data class DayString(
        val dayName: Int,
        val day: Int,
        val month: Int
) {
    /**
     * dayName is an Int; the util extension turns it into text.
     */
    fun getDayString(): String {
        return dayName.toDayString
    }

    fun getMonthString(): String {
        return month.toMonthString
    }
}
