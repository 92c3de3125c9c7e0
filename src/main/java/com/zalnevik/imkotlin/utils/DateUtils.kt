package com.zalnevik.imkotlin.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Times as the screens show them. The social API gives times and birthdays in epoch seconds.
 */
object DateUtils {

    /** A moment's or comment's time: 刚刚, N分钟前, N小时前, 昨天, then the date. */
    @JvmStatic
    fun formatRelativeTime(seconds: Long): String {
        val diff = System.currentTimeMillis() / 1000 - seconds
        return when {
            diff < 60 -> "刚刚"
            diff < 3600 -> "${diff / 60}分钟前"
            diff < 86400 -> "${diff / 3600}小时前"
            diff < 2 * 86400 -> "昨天"
            sameYear(seconds) -> format("MM-dd", seconds)
            else -> format("yyyy-MM-dd", seconds)
        }
    }

    /** Whole years from a birthday to now (the age shown beside a name); "" without a birthday. */
    @JvmStatic
    fun yearsSince(seconds: Long?): String {
        if (seconds == null || seconds == 0L) return ""
        val then = Calendar.getInstance().apply { timeInMillis = seconds * 1000 }
        val now = Calendar.getInstance()
        var years = now.get(Calendar.YEAR) - then.get(Calendar.YEAR)
        if (now.get(Calendar.DAY_OF_YEAR) < then.get(Calendar.DAY_OF_YEAR)) years--
        return years.coerceAtLeast(0).toString()
    }

    /** A birthday picked at registration: year-month-day; "" while none is picked (the field's hint shows). */
    @JvmStatic
    fun formatBirthday(seconds: Long): String = if (seconds == 0L) "" else format("yyyy-MM-dd", seconds)

    /** A notice's time: year-month-day hour:minute. */
    @JvmStatic
    fun formatTime(seconds: Long): String = format("yyyy-MM-dd HH:mm", seconds)

    /** A chat message's time label (ms): today HH:mm, 昨天 HH:mm, then the date with the time. */
    @JvmStatic
    fun formatMessageTime(millis: Long): String {
        val then = Calendar.getInstance().apply { timeInMillis = millis }
        val today = Calendar.getInstance()
        val sameYear = then.get(Calendar.YEAR) == today.get(Calendar.YEAR)
        val days = today.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR)
        return when {
            sameYear && days == 0 -> format("HH:mm", millis / 1000)
            sameYear && days == 1 -> "昨天 " + format("HH:mm", millis / 1000)
            sameYear -> format("MM-dd HH:mm", millis / 1000)
            else -> format("yyyy-MM-dd HH:mm", millis / 1000)
        }
    }

    private fun sameYear(seconds: Long): Boolean {
        val then = Calendar.getInstance().apply { timeInMillis = seconds * 1000 }
        return then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)
    }

    private fun format(pattern: String, seconds: Long): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(seconds * 1000))
}
