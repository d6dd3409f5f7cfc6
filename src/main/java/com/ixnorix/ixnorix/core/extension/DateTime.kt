/*
 * Extension helpers that turn server timestamps, local clock times and counts of seconds or
 * milliseconds into display text, mostly in Thai. toDate parses server strings in yyyy-MM-dd
 * HH:mm:ss as GMT. Each relative-time helper calls it, subtracts the result from
 * System.currentTimeMillis and picks a label from an ordered ladder built on the millisecond
 * constants. The Calendar and Date writers go the other way, back to GMT server strings. The
 * DateString builders read Calendar fields and pass them through the Int helpers at the end for
 * month labels, zero padding and the Thai year.
 */
package com.ixnorix.ixnorix.core.extension

import android.util.Patterns
import com.ixnorix.ixnorix.model.DateString
import com.ixnorix.ixnorix.util.toDayString
import com.ixnorix.ixnorix.util.toMonthString
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

/**
 * Millisecond lengths used as bucket edges; millDay is 86,400,000, which still fits in an Int.
 */
private const val millMinute = 60000 // 1 minute = 60000 ms
private const val millHour = millMinute * 60  // 1 hour = 60 minute
private const val millDay = millHour * 24  // 1 day = 24 hour

// Returns true when the name does NOT match the allowed pattern
fun String.isInvalidDisplayName(): Boolean {
    // The pattern is recompiled on each call. It accepts runs from the character class joined by a
    // single space, underscore or hyphen, so "ab-cd" passes while "ab--cd", a leading space or an
    // empty string fail.
    val pattern: Pattern = Pattern
        .compile("^[A-Za-z0-9ก-๙]+(?:[ _-][A-Za-z0-9ก-๙]+)*$")
    return !pattern.matcher(this).matches()
}

// Returns true when the address does NOT match the e-mail pattern
fun String.isInvalidEmail(): Boolean {
    // The whole string must match Android's built-in e-mail pattern.
    return !Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

/**
 * Buckets are tested in order and the first match wins. For example, 330,000 ms passes the first
 * two tests and yields 5 by integer division. A future timestamp gives a negative age and lands in
 * the first bucket. Ages of a day or more fall through to a "MMM d" date.
 */
fun String.timeChatAgo(): String {
    val timestamp = this.toDate().time
    val timestampDifference = System.currentTimeMillis() - timestamp
    return when {
        timestampDifference < millMinute -> "ตอนนี้"
        timestampDifference < 2 * millMinute -> "เมื่อครู่นี้"
        timestampDifference < 59 * millMinute -> "${timestampDifference / millMinute} นาทีที่แล้ว"
        // Only ages from 59 up to 60 minutes reach this label.
        timestampDifference < millHour -> "ชั่วโมงที่แล้ว"
        timestampDifference < millDay -> this.getTime()
        else -> SimpleDateFormat("MMM d", Locale.getDefault()).format(timestamp)
    }
}

/**
 * Both parts re-parse the same string: the locale's medium date, then the HH:mm time from getTime.
 */
fun String.createDateWithTimeString(): String = "${DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(this.toDate())} ${this.getTime()}"

fun String.createDateString(): String = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(this.toDate())

/**
 * Uses the same ladder as timeChatAgo, extended with hour and day counts; for example, 3 days 4
 * hours gives 3 by integer division. At seven days or more, withTimeString chooses whether the
 * time is appended to the medium date.
 */
fun String.createDateAgo(withTimeString: Boolean): String {
    val timestamp = this.toDate().time
    val timestampDifference = System.currentTimeMillis() - timestamp
    return when {
        timestampDifference < millMinute -> "ตอนนี้"
        timestampDifference < 2 * millMinute -> "นาทีที่แล้ว"
        timestampDifference < 59 * millMinute -> "${timestampDifference / millMinute} นาทีที่แล้ว"
        timestampDifference < millHour -> "ชั่วโมงที่แล้ว"
        timestampDifference < millDay -> "${timestampDifference / millHour} ชม.ที่แล้ว"
        timestampDifference < 2 * millDay -> "เมื่อวาน"
        timestampDifference < 7 * millDay -> "${timestampDifference / millDay} วันที่แล้ว"
        else -> {
            if (withTimeString) {
                this.createDateWithTimeString()
            } else {
                this.createDateString()
            }
        }
    }
}

/**
 * Matches createDateAgo except for its own under-a-minute label and a fixed label in place of a
 * date beyond seven days.
 */
fun String.createLastOnline(): String {
    val timestamp = this.toDate().time
    val timestampDifference = System.currentTimeMillis() - timestamp
    return when {
        timestampDifference < millMinute -> "กำลังออนไลน์"
        timestampDifference < 2 * millMinute -> "นาทีที่แล้ว"
        timestampDifference < 59 * millMinute -> "${timestampDifference / millMinute} นาทีที่แล้ว"
        timestampDifference < millHour -> "ชั่วโมงที่แล้ว"
        timestampDifference < millDay -> "${timestampDifference / millHour} ชม.ที่แล้ว"
        timestampDifference < 2 * millDay -> "เมื่อวาน"
        timestampDifference < 7 * millDay -> "${timestampDifference / millDay} วันที่แล้ว"
        else -> "> 7 วันที่แล้ว"
    }
}

/**
 * Formats in the device's default zone, so a GMT server string is shown as a local date.
 */
fun String.getDate(): String = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(this.toDate())

fun String.getTime(): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(this.toDate())

/**
 * Input that does not fit yyyy-MM-dd HH:mm:ss makes parse throw ParseException, which reaches
 * every String helper above that calls this.
 */
fun String.toDate(): Date {
    val dateParser = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    dateParser.timeZone = TimeZone.getTimeZone("GMT")
    return dateParser.parse(this)
}

// "HH:mm:ss" to "HH:mm"
fun String.timeToTime(): String {
    // Parses as GMT but formats in the default zone, so the clock shifts to local time; for
    // example, "10:30:00" in a GMT+7 zone becomes "17:30".
    val dateParser = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
    dateParser.timeZone = TimeZone.getTimeZone("GMT")
    val date = dateParser.parse(this)
    val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    return timeFormat.format(date)
}

/**
 * The reverse of timeToTime: a local HH:mm is written as GMT HH:mm:ss, so "17:30" in a GMT+7 zone
 * becomes "10:30:00".
 */
fun String.fromLocalTime(): String {
    val dateTimeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    val date = dateTimeFormat.parse(this)
    val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
    timeFormat.timeZone = TimeZone.getTimeZone("GMT")
    return timeFormat.format(date)
}

/**
 * Locale.US keeps the digits ASCII, and the output matches the pattern toDate reads back.
 */
fun Calendar.serverDateTimeString(): String {
    val dateParser = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    dateParser.timeZone = TimeZone.getTimeZone("GMT")
    return dateParser.format(this.time)
}

fun Calendar.dateWithoutTimeString(): String {
    val dateParser = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    // Uses the calendar's own zone rather than GMT, so the date is the one that calendar sees.
    dateParser.timeZone = this.timeZone
    return dateParser.format(this.time)
}

fun Calendar.yearFormat(): String {
    val dateParser = SimpleDateFormat("yyyy", Locale.getDefault())
    dateParser.timeZone = this.timeZone
    return dateParser.format(time)
}

fun Calendar.dayFormat(): String {
    val dateParser = SimpleDateFormat("d MMM", Locale.getDefault())
    dateParser.timeZone = this.timeZone
    return dateParser.format(time)
}

/**
 * Splits seconds into hours, minutes and seconds, skips zero parts and joins the rest with single
 * spaces. For example, 3725 gives 1 hour 2 minutes 5 seconds, while 3600 gives only the hour part.
 */
fun Int.durationText(): String {
    if (this <= 0) {
        return "ไม่มีข้อมูล"
    }
    var text = ""
    val hours: Int = (this / 3600).toInt()
    val minutes: Int = ((this % 3600) / 60).toInt()
    val secondes: Int = (this % 60).toInt()
    if (hours > 0) {
        text += "$hours ชั่วโมง"
    }
    if (minutes > 0) {
        if (!text.isBlank()) {
            text += " "
        }
        text += "$minutes นาที"
    }
    if (secondes > 0) {
        if (!text.isBlank()) {
            text += " "
        }
        text += "$secondes วินาที"
    }
    return text
}

/**
 * The result is negative once the target time has passed.
 */
fun Long.getRemainingTime(): Long = this - System.currentTimeMillis()
fun String.getTimestamp(): Long = this.toDate().time
/**
 * Treats the receiver as a target epoch time in ms and formats what is left as HH:mm:ss; 3,725,000
 * ms left gives "01:02:05". Hours are not capped at 24.
 */
fun Long.getRemainingTimeText(): String {
    val millisInput: Long = this.getRemainingTime()
    return String.format(
        "%02d:%02d:%02d",
        (millisInput / 1000 / 3600).toDouble().toInt(),
        ((millisInput / 1000 % 3600) / 60).toDouble().toInt(),
        ((millisInput / 1000) % 60).toDouble().toInt()
    )
}

/**
 * With at least one hour, more than 30 leftover minutes round the hour up: 5400 s stays 1 and 5460
 * s becomes 2. Under an hour, the minutes map to fixed 5, 15, 30 or 60 minute labels.
 */
fun Int.createReplyAvgText(): String {
    var hr = this / 3600
    val min = this % 3600 / 60
    if (hr != 0) {
        if (min > 30) {
            hr += 1
        }
        return "ภายใน $hr ชม."
    }
    return when {
        min < 10 -> "ภายใน 5 นาที"
        min < 22 -> "ภายใน 15 นาที"
        min < 45 -> "ภายใน 30 นาที"
        else -> "ภายใน 1 ชม."
    }
}

fun Long.createDayAndHourText(): String {
    // The receiver is in milliseconds, and hours are taken modulo 24 so the days carry the rest.
    // For example, 93,600,000 ms is 26 h, giving 1 day and 2 hours; anything under an hour gives
    // an empty string.
    val totalSecs: Int = (this / 1000).toInt()
    val hours: Int = ((totalSecs / 3600) % 24)
    val day: Int = (totalSecs / 86400)
    var result = ""
    if (day > 0) {
        result += "$day วัน "
    }
    if (hours > 0) {
        result += "$hours ชม."
    }
    return result
}

fun Int.createMinuteAndSecondText(): String {
    // The receiver is in seconds: hours holds whole minutes and day holds leftover seconds, so 125
    // gives 2 and 5. trim drops the trailing space when the seconds part is zero.
    val hours = this / 60
    val day = this % 60
    var result = ""
    if (hours > 0) {
        result += "$hours นาที "
    }
    if (day > 0) {
        result += "$day วินาที"
    }
    return result.trim()
}

fun Date.serverDateTimeString(): String {
    // Seconds are always written as 00, so the value is cut to the minute in GMT.
    val dateParser = SimpleDateFormat("yyyy-MM-dd HH:mm:00", Locale.US)
    dateParser.timeZone = TimeZone.getTimeZone("GMT")
    return dateParser.format(this.time)
}

/**
 * Steps the date back one day and reports a fixed 24:00, ignoring the original time, so any time
 * on the first of a month shows as the previous month's last day at 24:00.
 */
val Date.getTwentyFourHourDateStringDisplay: DateString
    get() {
        val myCal = Calendar.getInstance()
        myCal.time = this
        myCal.add(Calendar.DATE, -1)
        val dayOfWeek = myCal.get(Calendar.DAY_OF_WEEK)
        val monthOfYear = myCal.get(Calendar.DATE)
        // Calendar.MONTH is zero-based, matching the 0–11 range toShortMonthString maps.
        val month = myCal.get(Calendar.MONTH)
        val year = myCal.get(Calendar.YEAR)
        val hour = "24"
        val minute = "00"

        return DateString(
            dayOfWeek.toDayString,
            "$monthOfYear",
            month.toMonthString,
            month.toShortMonthString,
            year.toThaiYear,
            hour,
            minute,
        )
    }

val Date.getDateStringDisplay: DateString
    get() {
        // Calendar.getInstance uses the default zone, so every field is local time.
        val myCal = Calendar.getInstance()
        myCal.time = this
        val dayOfWeek = myCal.get(Calendar.DAY_OF_WEEK)
        val monthOfYear = myCal.get(Calendar.DATE)
        val month = myCal.get(Calendar.MONTH)
        val year = myCal.get(Calendar.YEAR)
        val hour = myCal.get(Calendar.HOUR_OF_DAY)
        val minute = myCal.get(Calendar.MINUTE)

        return DateString(
            dayOfWeek.toDayString,
            "$monthOfYear",
            month.toMonthString,
            month.toShortMonthString,
            year.toThaiYear,
            hour.toTwoDigitString,
            minute.toTwoDigitString
        )
    }
/**
 * 7 gives "07"; values of 100 or more keep all their digits.
 */
val Int.toTwoDigitString: String get() = String.format("%02d", this)

val Int.toShortMonthString: String
    get() {
        // Indexes 0–11 map to month labels; any other value gives an empty string.
        return when (this) {
            0 -> "ม.ค."
            1 -> "ก.พ."
            2 -> "มี.ค."
            3 -> "เม.ย."
            4 -> "พ.ค."
            5 -> "มิ.ย."
            6 -> "ก.ค."
            7 -> "ส.ค."
            8 -> "ก.ย."
            9 -> "ต.ค."
            10 -> "พ.ย."
            11 -> "ธ.ค."
            else -> ""
        }
    }

/**
 * Adds 543 to the year, so 2000 gives "2543".
 */
val Int.toThaiYear: String get() = (this + 543).toString()
