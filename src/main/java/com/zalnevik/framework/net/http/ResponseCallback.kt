package com.zalnevik.framework.net.http

/**
 * A [ResponseListener] whose success callback is named onSuccess.
 */
interface ResponseCallback<T> : ResponseListener<T> {

    fun onSuccess(t: T)

    override fun onSucceed(data: T) = onSuccess(data)
}
