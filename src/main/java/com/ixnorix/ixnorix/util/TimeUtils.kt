package com.ixnorix.ixnorix.util

import java.util.Calendar

object TimeUtils {
    /**
     * The start of tomorrow in the device zone, e.g. 2024-03-05 00:00:00.000 when called on
     * 2024-03-04. Read again on every access.
     */
    val nextMidNightTimeInMillis: Long
        get() = Calendar.getInstance().apply {
            add(Calendar.DATE, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
}

/**
 * Thai day name for a Calendar.DAY_OF_WEEK value, 1 (Sunday) to 7 (Saturday). Any other value
 * gives "".
 */
val Int.toDayString: String
    get() {
        return when (this) {
            Calendar.SUNDAY -> "อาทิตย์"
            Calendar.MONDAY -> "จันทร์"
            Calendar.TUESDAY -> "อังคาร"
            Calendar.WEDNESDAY -> "พุธ"
            Calendar.THURSDAY -> "พฤหัสบดี"
            Calendar.FRIDAY -> "ศุกร์"
            Calendar.SATURDAY -> "เสาร์"
            else -> ""
        }
    }

/**
 * Thai month name for a Calendar.MONTH value, 0 (January) to 11. Any other value gives "".
 */
val Int.toMonthString: String
    get() {
        return when (this) {
            0 -> "มกราคม"
            1 -> "กุมภาพันธ์"
            2 -> "มีนาคม"
            3 -> "เมษายน"
            4 -> "พฤษภาคม"
            5 -> "มิถุนายน"
            6 -> "กรกฎาคม"
            7 -> "สิงหาคม"
            8 -> "กันยายน"
            9 -> "ตุลาคม"
            10 -> "พฤศจิกายน"
            11 -> "ธันวาคม"
            else -> ""
        }
    }
