/*
 * Shows a bare spinner on a transparent window that a tap outside cannot close.
 */
package com.zalnevik.framework.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar

/**
 * 加载中的转圈对话框；[setCallback] 的回调在用户取消（返回键）时调用。
 */
class ProgressDialog(context: Context) : Dialog(context) {

    private var callback: (() -> Unit)? = null

    init {
        setContentView(ProgressBar(context))
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCanceledOnTouchOutside(false)
        // This runs on cancel, such as the back key, but not when code calls dismiss().
        setOnCancelListener { callback?.invoke() }
    }

    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }
}
