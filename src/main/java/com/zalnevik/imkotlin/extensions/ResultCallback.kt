package com.zalnevik.imkotlin.extensions

import com.zalnevik.framework.im.bean.Message
import com.zalnevik.framework.net.http.ResponseListener
import com.zalnevik.imkotlin.exception.IMException

/**
 * Three lambdas as the listener of one IM request: the reply arrives as Message<T>, every error
 * as an IMException (ErrorHandler narrows other throwables). R is what the request's subject
 * carries; a subject typed Any still carries the reply Message, so it is cast here.
 */
class ResultCallback<T, R>(
    private val onSuccess: (Message<T>) -> Unit,
    private val onError: (IMException) -> Unit,
    private val onComplete: () -> Unit
) : ResponseListener<R> {

    @Suppress("UNCHECKED_CAST")
    override fun onSucceed(data: R) {
        onSuccess.invoke(data as Message<T>)
    }

    override fun onError(throwable: Throwable) {
        ErrorHandler(onError).invoke(throwable)
    }

    override fun onComplete() {
        onComplete.invoke()
    }
}

/**
 * The listener whose finally block runs after the reply and after an error alike.
 */
object Callbacks {
    class ResultCallback<T>(
        private val onResponse: (T) -> Unit,
        private val onError: (IMException) -> Unit,
        private val finally: () -> Unit
    ) : ResponseListener<T> {

        override fun onSucceed(data: T) {
            try {
                onResponse.invoke(data)
            } finally {
                finally.invoke()
            }
        }

        override fun onError(throwable: Throwable) {
            try {
                ErrorHandler(onError).invoke(throwable)
            } finally {
                finally.invoke()
            }
        }

        override fun onComplete() {
        }
    }
}
