/*
 * Saves Greet records through DbHelper on a single-thread executor. Dispatch returns at once, and
 * the saves run one after another in submission order.
 */
package com.zalnevik.imkotlin.core.greet

import com.zalnevik.imkotlin.core.db.Greet
import com.zalnevik.imkotlin.core.helper.DbHelper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object GreetDispatcher : GreetCenter {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    override fun dispatch(vararg list: Greet) {
        executor.execute(GreetHandle(list))
    }

    /**
     * Holds the passed array until run, then saves all entries in one call.
     */
    class GreetHandle(val list: Array<out Greet>) : Runnable {
        override fun run() {
            for (greet in list) {

            }
            DbHelper.getInstance().save(Greet::class.java, *list)
        }
    }
}
