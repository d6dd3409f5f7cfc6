/*
 * Converts "yyyy-MM-dd HH:mm:ss" timestamps held in UTC into the device's default time zone,
 * either as a plain string or as Thai appointment text built from weekday, date, month, hour and
 * minute. Calendar.toUTCDateString writes the same pattern back in UTC. StringUtil exposes three
 * of these extensions as plain functions and adds a clipboard helper.
 */
package com.ixnorix.ixnorix.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.ixnorix.ixnorix.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

val String.dateStringToAppointmentText: String
    get() {
        val calendar = Calendar.getInstance()
        // Each call builds its own formatter, so no SimpleDateFormat instance is shared between
        // threads.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        calendar.time = sdf.parse(this)
        // After this step the Calendar holds the instant in local wall-clock terms, so 12:00 UTC
        // on a UTC+7 device yields HOUR_OF_DAY 19.
        sdf.timeZone = TimeZone.getDefault()
        calendar.time = sdf.parse(sdf.format(calendar.time))
        val day = calendar.get(Calendar.DAY_OF_WEEK)
        val date = calendar.get(Calendar.DATE)
        // Calendar.MONTH is zero-based (0 is January) and reaches toMonthString unchanged.
        val mouth = calendar.get(Calendar.MONTH)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val min = calendar.get(Calendar.MINUTE)
        var text = ""
        text += "นัดวันที่ "
        text += day.toDayString
        text += " $date "
        text += mouth.toMonthString
        // Only the minute is zero-padded, so 9 hours 5 minutes becomes "9:05".
        text += " $hour:${String.format("%02d", min)} น."
        return text
    }

val String.dateStringToAppointmentChatText: String
    get() {
        val calendar = Calendar.getInstance()
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        calendar.time = sdf.parse(this)
        sdf.timeZone = TimeZone.getDefault()
        calendar.time = sdf.parse(sdf.format(calendar.time))
        val day = calendar.get(Calendar.DAY_OF_WEEK)
        val date = calendar.get(Calendar.DATE)
        val mouth = calendar.get(Calendar.MONTH)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val min = calendar.get(Calendar.MINUTE)
        var text = ""
        text += day.toDayString
        text += " $date "
        text += mouth.toMonthString
        // Differs from the appointment text only in having no leading phrase and a dot between
        // hour and minute, as in "9.05".
        text += " $hour.${String.format("%02d", min)} น."
        return text
    }

val Calendar.toUTCDateString: String
    get() {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        // Writes the same pattern the parsers above read, so a Calendar value can be fed back
        // through dateStringToLocalTimeZone.
        return simpleDateFormat.format(time)
    }

val String.dateStringToLocalTimeZone: String
    @Throws(ParseException::class)
    get() {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        // A string not matching the pattern makes parse throw the ParseException declared on the
        // getter.
        val date = sdf.parse(this)
        sdf.timeZone = TimeZone.getDefault()
        return sdf.format(date)
    }

/**
 * The helpers above as one object, the form the screens call.
 */
object StringUtil {
    fun getDateStringToAppointmentText(dateString: String): String = dateString.dateStringToAppointmentText

    fun getDateStringToAppointmentChatText(dateString: String): String = dateString.dateStringToAppointmentChatText

    fun getToUTCDateString(calendar: Calendar): String = calendar.toUTCDateString

    fun setClipboard(text: String, context: Context, clipboardManager: ClipboardManager) {
        // The app name becomes the clip's label, and the text is its content.
        clipboardManager.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.app_name), text))
    }
}
