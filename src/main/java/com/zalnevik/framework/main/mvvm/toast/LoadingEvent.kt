/*
 * Posts loading-indicator states as events. showLoading posts a visible state with its message.
 * hideLoading, also reached through dismiss and hide, posts a hidden state with an empty message
 * that is not cancelable.
 */
package com.zalnevik.framework.main.mvvm.toast

import com.zalnevik.framework.main.mvvm.toast.base.BaseEventLiveData

class LoadingEvent : BaseEventLiveData<LoadingEvent.LoadingState>() {
    class LoadingState(
        val isVisible: Boolean,
        private val message: String = "",
        val isCancelable: Boolean = false
    )

    fun showLoading(message: String) {
        postEvent(LoadingState(true, message))
    }

    fun hideLoading() {
        postEvent(LoadingState(false))
    }

    fun show(message: String) = showLoading(message)

    fun dismiss() = hideLoading()

    fun hide() = hideLoading()
}
