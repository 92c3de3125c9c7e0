/*
 * Callback contract receiving the success, error and completion events that ResponseObserver
 * forwards.
 */
package com.zalnevik.framework.net.http

interface ResponseListener<T> {

    fun onSucceed(data: T)

    fun onError(throwable: Throwable)

    fun onComplete()
}
