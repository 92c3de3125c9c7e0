package com.zalnevik.imkotlin.utils.observer

import com.zalnevik.framework.net.http.ResponseListener

/**
 * A ResponseListener for one reply: only success and error matter, completion is ignored.
 */
abstract class ResultObserver<T> : ResponseListener<T> {

    override fun onComplete() {}
}
