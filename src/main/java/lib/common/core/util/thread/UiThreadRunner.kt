/*
 * Queues each Action on the main thread via a main-looper Handler; run returns before it executes.
 */
package lib.common.core.util.thread

import android.os.Handler
import android.os.Looper
import lib.common.core.util.thread.functions.Action

/** 把动作投递到主线程执行（总是投递，调用方先返回） */
object UiThreadRunner {
    private val handler = Handler(Looper.getMainLooper())

    fun run(action: Action) {
        handler.post { action.call() }
    }
}
