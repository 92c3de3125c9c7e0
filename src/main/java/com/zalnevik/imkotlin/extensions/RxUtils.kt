/*
 * RxJava helpers: ErrorLogger prints an error's message to standard output, and CountdownMapper
 * maps an elapsed count to total minus that count.
 */
package com.zalnevik.imkotlin.extensions

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class RxUtils {
    object ErrorLogger:Consumer<Throwable>{
        override fun accept(t: Throwable) {
            logError(t)
        }

        fun logError(t: Throwable) {
            System.out.print(t.message)
        }
    }

    class CountdownMapper<T : Any, R>(private val total: Long):Function<T, R> {
        override fun apply(t: T): R {
            // The input must be a Long, or the cast throws. With total 60, a tick of 15 gives 45.
            return remaining(t as Long) as R
        }

        fun remaining(t: Long): Long {
            return total - t
        }

    }
}
