package com.zalnevik.imkotlin.utils

import android.app.ActivityManager
import android.content.Context

/**
 * Tells whether a service of this app is running, so a screen can tell a cold start (the IM
 * service not up yet) from a warm one.
 */
object ServiceChecker {

    /**
     * [className] is the service's full class name. Android reports only the caller's own
     * services, which is all the app asks about.
     */
    @JvmStatic
    fun isServiceRunning(context: Context, className: String): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        @Suppress("DEPRECATION")
        return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == className }
    }
}
