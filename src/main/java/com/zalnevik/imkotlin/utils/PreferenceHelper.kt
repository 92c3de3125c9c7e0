/*
 * Small helpers: a time-gap check and readers of settings flags from the shared preferences file,
 * each flag with its own default.
 */
package com.zalnevik.imkotlin.utils

import android.content.Context
import java.util.Date
import java.util.concurrent.TimeUnit

object PreferenceHelper {

    /**
     * Computes second minus first in whole minutes, truncated. A gap of 5 min 59 s gives 5 and
     * returns false; 6 min returns true; a negative gap is always false.
     */
    fun isOverFiveMinutes(first: Long, second: Long): Boolean {
        val firstDate = Date(second)
        val secondDate = Date(first)
        val milli = firstDate.time - secondDate.time
        val minute = TimeUnit.MILLISECONDS.toMinutes(milli)
        return minute > 5
    }

    fun isFeatureLocked(context: Context): Boolean {
        return false
    }

    fun isVibrateEnabled(context: Context): Boolean {
        return context.getSharedPreferences("Shared_Preferences_FILE_NAME", 0)
            .getBoolean("SHARED_SETTING_VIBRATE", true)
    }


    /**
     * Sound defaults to on, so this returns false when the setting is unset.
     */
    fun isSoundMuted(context: Context): Boolean {
        return !context.getSharedPreferences("Shared_Preferences_FILE_NAME", 0)
            .getBoolean("SHARED_SETTING_SOUND", true)
    }

    /**
     * Unlike vibrate and sound, notify defaults to off.
     */
    fun isNotifyEnabled(context: Context): Boolean {
        return context.getSharedPreferences("Shared_Preferences_FILE_NAME", 0)
            .getBoolean("SHARED_SETTING_NOTIFY", false)
    }
}
