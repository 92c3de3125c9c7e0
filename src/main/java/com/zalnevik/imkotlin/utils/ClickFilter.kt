package com.zalnevik.imkotlin.utils

import android.view.View
import java.util.WeakHashMap

/**
 * Drops repeated taps: a click on a view is allowed only when [INTERVAL] ms have passed since the
 * last allowed click on that same view, so a double tap opens one screen, not two.
 */
object ClickFilter {

    const val INTERVAL = 500L

    private val lastClicks = WeakHashMap<View, Long>()

    @JvmStatic
    @Synchronized
    fun isClickAllowed(view: View): Boolean {
        val now = System.currentTimeMillis()
        val last = lastClicks[view]
        if (last != null && now - last < INTERVAL) {
            return false
        }
        lastClicks[view] = now
        return true
    }

    @JvmStatic
    fun isValidClick(view: View): Boolean = isClickAllowed(view)
}
