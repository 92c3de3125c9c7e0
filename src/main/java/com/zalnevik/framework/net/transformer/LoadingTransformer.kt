/*
 * Applied with compose; when observeOnMain is false, the upstream is returned as is, so values
 * keep arriving on whatever thread emits them.
 */
package com.zalnevik.framework.net.transformer

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * IM 回包在网络线程到达；observeOnMain 为 true 时把它交回主线程，界面可以直接更新。
 */
class LoadingTransformer<T>(private val observeOnMain: Boolean) : ObservableTransformer<T, T> {
    override fun apply(upstream: Observable<T>): ObservableSource<T> =
        if (observeOnMain) upstream.observeOn(AndroidSchedulers.mainThread()) else upstream
}
