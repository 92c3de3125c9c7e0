/*
 * Declared as a fun interface, so a Kotlin lambda converts to a Task.
 */
package lib.util.task.core.executor.task

/** 一个后台任务 */
fun interface Task {
    fun run()
}
