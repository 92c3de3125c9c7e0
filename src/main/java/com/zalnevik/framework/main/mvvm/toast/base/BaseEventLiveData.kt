package com.zalnevik.framework.main.mvvm.toast.base

import android.arch.lifecycle.Observer
import android.os.Looper

/**
 * 一次性事件：每个事件只发给发出时已注册的观察者，之后注册的观察者不会再收到它
 * （见 [VersionedLiveData]），所以界面重建后 toast、弹框不会重放。
 */
open class BaseEventLiveData<T> : VersionedLiveData<T>() {

    /** Sets the event on the main thread at once; from other threads it is posted there. */
    fun postEvent(event: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) value = event else postValue(event)
    }

    fun post(event: T) = postEvent(event)

    /** 不随界面生命周期的观察 */
    fun observeEvent(observer: Observer<T>) = observeForever(observer)
}
