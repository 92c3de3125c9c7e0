package com.zalnevik.framework.main.mvvm.toast

import com.zalnevik.framework.widget.ex.IToast

/**
 * Shows a toast of the given style through a nullable event holder; a null holder shows nothing.
 */
fun ToastEvent?.showToast(message: String, type: IToast = IToast.NORMAL) {
    this?.showToast(message, type)
}
