/*
 * Writes one boolean into the private preferences file; apply() updates memory at once and writes
 * the file in the background.
 */
package com.zalnevik.framework.util.preference

import android.content.Context

/** 应用设置，存在 Shared_Preferences_FILE_NAME 里（与其他设置同一个文件） */
object SharedSettings {
    private const val FILE_NAME = "Shared_Preferences_FILE_NAME"

    @JvmStatic
    fun putBoolean(context: Context, key: String, value: Boolean) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
    }
}
