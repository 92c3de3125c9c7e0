/*
 * No-argument callback this package's TaskRunner calls on its background thread.
 */
package task.thread.core.util.runner.action

/** 一个要执行的动作 */
interface Action {
    fun call()
}
