/*
 * Shaped as a retryWhen handler: each upstream error is paired with an attempt number from 1 to 4,
 * and connection, socket-timeout and timeout errors on attempts 1 to 3 get a delayed timer whose
 * emission triggers a resubscription. Any other error, or the fourth matching one, is re-emitted
 * and ends the stream.
 */
package com.zalnevik.framework.net.http

import com.xm.xlog.XLog
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class RetryFunction : Function<Observable<Throwable>, Observable<*>> {

    private val maxRetries = 3
    private val initialDelay: Long = 3000
    private val retryDelay: Long = 3000

    override fun apply(o: Observable<Throwable>): Observable<*> {
        return createRetryObservable(o)
    }


    fun createRetryObservable(observable: Observable<Throwable>): Observable<*> {
        val retryObservable = observable
            .zipWith(Observable.range(1, maxRetries + 1), BiFunction<Throwable, Int, RetryAttempt> { obs, num ->
                RetryAttempt(
                    obs,
                    num
                )
            })
            .flatMap(Function<RetryAttempt, Observable<Long>> { attempt ->
                if ((attempt.throwable is ConnectException ||
                    attempt.throwable is SocketTimeoutException ||
                    attempt.throwable is TimeoutException) && attempt.attemptNumber < maxRetries + 1
                ) {
                    XLog.log("异常：${attempt.throwable.localizedMessage} 重试中，次数(${attempt.attemptNumber})")
                    // The delay grows linearly, so attempts 1, 2 and 3 wait 3000, 6000 and 9000
                    // ms.
                    return@Function Observable.timer(
                        initialDelay + (attempt.attemptNumber.toLong() - 1) * retryDelay,
                        TimeUnit.MILLISECONDS
                    )
                }
                // Emitting the throwable ends the retry with that error instead of resubscribing.
                Observable.error(attempt.throwable)
            })
        return retryObservable
    }

    private class RetryAttempt(val throwable: Throwable, val attemptNumber: Int)

}
