/*
 * Keeps the day name and month as numbers and turns them into text through the util extensions on
 * every read.
 */
package com.ixnorix.ixnorix.model

import com.ixnorix.ixnorix.util.toDayString
import com.ixnorix.ixnorix.util.toMonthString

data class DayString(
        val dayName: Int,
        val day: Int,
        val month: Int
) {
    val dayString: String get() {
        return dayName.toDayString
    }

    val monthString: String get() {
        return month.toMonthString
    }
}
