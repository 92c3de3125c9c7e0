/*
 * Posts each UiTask to a main-looper Handler; it runs on the main thread after runOnUiThread
 * returns.
 */
package util.thread.ui.main.executor

import android.os.Handler
import android.os.Looper
import util.thread.ui.main.executor.task.UiTask

/** 把任务投递到主线程执行 */
object UiThreadExecutor {
    private val handler = Handler(Looper.getMainLooper())

    fun runOnUiThread(task: UiTask) {
        handler.post { task.call() }
    }
}
