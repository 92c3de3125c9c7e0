/*
 * Wraps each Action in a block for the shared single-thread TaskRunner, keeping submission order.
 */
package task.thread.core.util.runner

import task.thread.core.util.runner.action.Action

/** 在共用的后台线程上执行动作（见 [common.async.task.runner.core.TaskRunner]） */
object TaskRunner {
    fun run(action: Action) = common.async.task.runner.core.TaskRunner.run { action.call() }
}
