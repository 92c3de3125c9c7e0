/*
 * Gives every ViewModel four event holders for its screen to observe, and an RxLifecycle source
 * driven by its own clearing. The lifecycle subject starts at CREATE and moves to CLEAR in
 * onCleared. The transformers handed out read that subject to end streams.
 */
package com.zalnevik.framework.main.mvvm.vm

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.LifecycleTransformer
import com.trello.rxlifecycle2.OutsideLifecycleException
import com.trello.rxlifecycle2.RxLifecycle
import com.zalnevik.framework.main.mvvm.lifecycle.ViewModelEvent
import com.zalnevik.framework.main.mvvm.toast.ActivityEvent2
import com.zalnevik.framework.main.mvvm.toast.LoadingEvent
import com.zalnevik.framework.main.mvvm.toast.MessageEvent
import com.zalnevik.framework.main.mvvm.toast.ToastEvent
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject

/**
 * ViewModel基类：toast、progress、activity、error 四个事件由界面观察（见 MVVMActivity），
 * 网络流用 [bindToLifecycle] 在 onCleared 时结束。
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application), LifecycleProvider<ViewModelEvent> {

    /**
     * Each ViewModel has one instance of each holder, exposed as a field for Java and data
     * binding; SuperViewModelProvider observes these four.
     */
    @JvmField
    val toast = ToastEvent()
    @JvmField
    val progress = LoadingEvent()
    @JvmField
    val activity = ActivityEvent2()
    @JvmField
    val error = MessageEvent()

    /** The events also read through getters, as some ViewModels call them. */
    fun getToast(): ToastEvent = toast

    fun getProgress(): LoadingEvent = progress

    fun getActivity(): ActivityEvent2 = activity

    private val lifecycleSubject: BehaviorSubject<ViewModelEvent> = BehaviorSubject.createDefault(ViewModelEvent.CREATE)

    /**
     * hide() returns a read-only view, so callers cannot push lifecycle events.
     */
    override fun lifecycle(): Observable<ViewModelEvent> = lifecycleSubject.hide()

    override fun <T> bindUntilEvent(event: ViewModelEvent): LifecycleTransformer<T> =
        RxLifecycle.bindUntilEvent(lifecycleSubject, event)

    /** Streams started before onCleared end when it runs; one started after it fails at once. */
    override fun <T> bindToLifecycle(): LifecycleTransformer<T> =
        RxLifecycle.bind(lifecycleSubject, Function<ViewModelEvent, ViewModelEvent> {
            // The event is mapped at subscription. A stream subscribed while CREATE is the latest
            // ends at the next CLEAR. A stream subscribed after onCleared sees CLEAR, throws, and
            // so errors at once.
            if (it == ViewModelEvent.CREATE) ViewModelEvent.CLEAR else throw OutsideLifecycleException("ViewModel cleared")
        })

    /** 定位：默认不做事，需要定位的 ViewModel 覆写。 */
    open fun startLocating() {}

    open fun stopLocating() {}

    override fun onCleared() {
        super.onCleared()
        // Emitting CLEAR here is what ends every stream bound through this subject.
        lifecycleSubject.onNext(ViewModelEvent.CLEAR)
    }
}
