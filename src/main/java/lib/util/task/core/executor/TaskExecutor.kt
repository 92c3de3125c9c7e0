/*
 * Forwards each Task to the shared single-thread TaskRunner, so tasks run in submission order.
 */
package lib.util.task.core.executor

import lib.util.task.core.executor.task.Task

/** 在共用的后台线程上执行任务（见 [common.async.task.runner.core.TaskRunner]） */
object TaskExecutor {
    fun execute(task: Task) = common.async.task.runner.core.TaskRunner.run { task.run() }
}
