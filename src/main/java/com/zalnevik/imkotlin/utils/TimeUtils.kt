package com.zalnevik.imkotlin.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The time shown on a conversation row: the hour today, "昨天" yesterday, month-day this year,
 * the full date before.
 */
object TimeUtils {

    @JvmStatic
    fun formatTime(date: Date?): String {
        if (date == null) return ""
        val then = Calendar.getInstance().apply { time = date }
        val now = Calendar.getInstance()
        val sameYear = then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
        val dayGap = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR)
        val pattern = when {
            sameYear && dayGap == 0 -> "HH:mm"
            sameYear && dayGap == 1 -> return "昨天"
            sameYear -> "MM-dd"
            else -> "yyyy-MM-dd"
        }
        return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
    }
}
