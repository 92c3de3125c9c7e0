package com.zalnevik.imkotlin.ui.chat

import org.robolectric.shadows.ShadowLooper

/** Runs the main looper until [condition] holds; false after [millis]. */
internal fun within(millis: Long, condition: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + millis
    while (!condition()) {
        if (System.currentTimeMillis() > end) return false
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
    return true
}

/** [within] 20 s, long enough for a loaded machine, or the test fails. */
internal fun waitUntil(condition: () -> Boolean) {
    if (!within(20_000, condition)) throw AssertionError("timed out")
}

internal fun <T> waitFor(value: () -> T?): T {
    var found: T? = null
    waitUntil { found = value(); found != null }
    return found!!
}
