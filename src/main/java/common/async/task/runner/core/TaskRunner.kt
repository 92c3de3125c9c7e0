/*
 * Runs every submitted block in submission order on one daemon thread named task-runner; run only
 * queues and returns.
 */
package common.async.task.runner.core

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 后台任务：所有任务排在同一个后台线程上按提交顺序执行，调用方立即返回。
 * 其他几个后台执行器也用这个线程，所以它们提交的任务之间同样有序。
 */
object TaskRunner {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor { r -> Thread(r, "task-runner").apply { isDaemon = true } }

    fun run(block: () -> Unit) {
        executor.execute(block)
    }
}
