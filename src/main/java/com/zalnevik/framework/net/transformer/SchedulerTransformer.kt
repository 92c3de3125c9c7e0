/*
 * Used with compose: subscribeOn puts the subscription and upstream work on the io pool, and
 * observeOn delivers every value, error and completion on the main thread.
 */
package com.zalnevik.framework.net.transformer

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** 请求在 io 线程执行，结果回到主线程 */
class SchedulerTransformer<T> : ObservableTransformer<T, T> {
    override fun apply(upstream: Observable<T>): ObservableSource<T> =
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
