package com.zalnevik.framework.main.mvvm.toast.base

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer

/**
 * 新注册的观察者不会收到注册之前已有的数据
 */
open class VersionedLiveData<T> : LiveData<T>() {

    override fun observe(owner: LifecycleOwner, observer: Observer<T>) {
        // An owner that is already active gets the stored value inside super.observe; the wrapper
        // drops that dispatch.
        val safeObserver = SafeObserver(observer, "observe")
        super.observe(owner, safeObserver)
        // This runs after super.observe so the wrapper already exists in mObservers. Setting its
        // last version to the current one keeps the stored value from being delivered once an
        // owner that is not yet active starts.
        syncVersion(safeObserver)
    }

    /**
     * 通过反射同步 ObserverWrapper.mLastVersion 与 LiveData.mVersion
     */
    private fun syncVersion(observer: Observer<T>) {
        // 1. 获取 mObservers 字段
        val observersField = LiveData::class.java.getDeclaredField("mObservers")
        observersField.isAccessible = true
        val observers = observersField.get(this)

        // 2. 获取 mObservers.get(observer)
        val getMethod = observers.javaClass.getDeclaredMethod("get", Any::class.java)
        getMethod.isAccessible = true
        // With no stored entry for this observer, nothing is synced.
        val entry = getMethod.invoke(observers, observer) ?: return

        // 3. 获取 entry.getValue() → ObserverWrapper
        val wrapper = (entry as? Map.Entry<*, *>)?.value ?: return

        // 4. 获取 wrapper.mLastVersion 字段
        val lastVersionField = wrapper.javaClass.superclass.getDeclaredField("mLastVersion")
        lastVersionField.isAccessible = true

        // 5. 获取 LiveData.mVersion 字段
        val versionField = LiveData::class.java.getDeclaredField("mVersion")
        versionField.isAccessible = true

        // 6. 同步
        val currentVersion = versionField.get(this)
        lastVersionField.set(wrapper, currentVersion)
    }


    override fun observeForever(observer: Observer<T>) {
        // The observer is wrapped so that the dispatch made while registering can be dropped.
        super.observeForever(SafeObserver(observer))
    }

    class SafeObserver<T>(private val delegate: Observer<T>, private val registeringMethod: String = "observeForever") : Observer<T> {
        // LiveData looks up its observers with equals, so the wrapper matches the observer it wraps.
        override fun equals(other: Any?): Boolean =
            other === this || other === delegate || (other is SafeObserver<*> && other.delegate === delegate)

        override fun hashCode(): Int = delegate.hashCode()

        override fun onChanged(value: T?) {
            // Any dispatch whose stack contains LiveData.observeForever (or the registering method
            // given) is dropped, which covers the value sent on registration.
            if (isCalledFromObserveForever()) {
                return // 直接丢弃，不分发
            }
            delegate.onChanged(value)
        }

        private fun isCalledFromObserveForever(): Boolean {
            val thread = Thread.currentThread()
            val trace = thread.stackTrace ?: return false

            if (trace.isNotEmpty()) {
                for (element in trace) {
                    if ("android.arch.lifecycle.LiveData" == element.className &&
                        registeringMethod == element.methodName
                    ) {
                        return true
                    }
                }
            }
            return false
        }
    }
}
