/*
 * Formats timestamps and durations for display, using the default locale and time zone.
 */
package com.cydevan.android.radiowave.common

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object TimeUtils {

    /**
     * 今年的时间不显示年份
     */
    fun formatNoCurrentYear(millis: Long): String {
        val calendar = Calendar.getInstance().apply { timeInMillis = millis }
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // Only the year field is compared, so a moment in a future year also gets the full pattern
        // with the year.
        val pattern = if (calendar.get(Calendar.YEAR) == currentYear) "MM-dd HH:mm" else "yyyy-MM-dd HH:mm"
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
    }

    /**
     * 用时 如 "1小时05分08秒" "12分03秒"
     */
    fun formatTimeSpent(millis: Long): String {
        // Example: 3908000 ms is 1 hour, 5 minutes and 8 seconds and prints as 1小时05分08秒; 723000
        // ms has hours 0 and prints as 12分03秒. Leftover milliseconds are dropped.
        val hours = TimeUnit.MILLISECONDS.toHours(millis)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
        return if (hours > 0) "%d小时%02d分%02d秒".format(hours, minutes, seconds)
        else "%d分%02d秒".format(minutes, seconds)
    }
}
