/*
 * No-argument callback that UiThreadExecutor runs on the main thread.
 */
package util.thread.ui.main.executor.task

/** 一个要在主线程执行的任务 */
interface UiTask {
    fun call()
}
