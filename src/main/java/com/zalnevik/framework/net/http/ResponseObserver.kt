/*
 * Adapts an RxJava Observer to a ResponseListener: each emitted item goes to onSucceed, and
 * termination goes to onError or onComplete. The subscription's Disposable is kept in a private
 * field.
 */
package com.zalnevik.framework.net.http

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class ResponseObserver<T>(private val listener: ResponseListener<T>) : Observer<T> {
    private var disposable: Disposable? = null

    override fun onSubscribe(d: Disposable) {
        this.disposable = d
    }

    override fun onNext(t: T & Any) {
        listener.onSucceed(t)
    }

    override fun onComplete() {
        listener.onComplete()
    }

    override fun onError(e: Throwable) {
        listener.onError(e)
    }
}
