/*
 * Reads and writes single values in the private preferences file that AppModule also reads. Writes
 * go through apply(), which updates memory at once and disk in the background.
 */
package com.zalnevik.imkotlin.extensions

import android.content.Context

fun Context.saveNeedLoadContact(isNeedLoadContact: Boolean) {
    val editor = getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).edit()
    val value: Any = isNeedLoadContact
    // The value is always a Boolean, so only the putBoolean branch runs.
    when (value) {
        is String -> editor.putString("SHARED_NEED_LOAD_CONTACT", value)
        is Int -> editor.putInt("SHARED_NEED_LOAD_CONTACT", value)
        else -> editor.putBoolean("SHARED_NEED_LOAD_CONTACT", isNeedLoadContact)
    }
    editor.apply()
}

fun Context.saveDeviceToken(tokenValue: String) {
    val editor = getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).edit()
    editor.putString("device_token", tokenValue)
    editor.apply()
}

fun Context.getChatIdParams() : String {
    val sp = getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE)
    // Returns an empty string when the key is absent.
    return sp.getString("SHARED_IM_CHAT_ID_PARAMS", "") ?: ""
}
