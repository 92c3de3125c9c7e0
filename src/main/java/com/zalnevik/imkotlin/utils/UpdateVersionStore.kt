package com.zalnevik.imkotlin.utils

import android.content.Context
import com.zalnevik.imkotlin.App

/**
 * What the login screen's update prompt remembers: the version the user chose to skip (kept in
 * the app's preferences, so an optional update is offered once per version) and, for this run,
 * whether an update was started or put off.
 */
object UpdateVersionStore {

    private const val SHARED_SKIPPED_VERSION = "SHARED_SKIPPED_VERSION"

    @JvmStatic
    var updating = false

    private fun prefs() = App.getContext().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE)

    /** True unless this version is the one the user chose to skip. */
    @JvmStatic
    fun isVersionChanged(versionName: String): Boolean = prefs().getString(SHARED_SKIPPED_VERSION, null) != versionName

    @JvmStatic
    fun saveVersionName(versionName: String) {
        prefs().edit().putString(SHARED_SKIPPED_VERSION, versionName).apply()
    }
}
