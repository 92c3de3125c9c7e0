/*
 * Posts toast requests as events. showToast wraps the message and an IToast type, NORMAL by
 * default, in ToastData. Both show and the static companion form route to that same method.
 */
package com.zalnevik.framework.main.mvvm.toast

import com.zalnevik.framework.main.mvvm.toast.base.BaseEventLiveData
import com.zalnevik.framework.widget.ex.IToast

class ToastEvent : BaseEventLiveData<ToastEvent.ToastData>()  {
    fun showToast(message: String, type: IToast = IToast.NORMAL) {
        postEvent(ToastData(type, message))
    }

    fun show(message: String) = showToast(message)

    companion object {
        /** The static form some ViewModels call: ToastEvent.showToast(toast, message). */
        @JvmStatic
        fun showToast(toast: ToastEvent, message: String) = toast.showToast(message)
    }

    class ToastData(
        val type: IToast,
        val message: String
    )
}
