/*
 * Callback with no arguments or result, run by UiThreadRunner.
 */
package lib.common.core.util.thread.functions

/** 一个要执行的动作 */
interface Action {
    fun call()
}
