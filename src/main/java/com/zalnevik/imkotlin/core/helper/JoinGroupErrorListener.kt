/*
 * Shows an IMException's message as a short toast, as the error callback for joining a group. The
 * object holds no state, so one shared instance can serve every caller.
 */
package com.zalnevik.imkotlin.core.helper

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.Toast

import com.zalnevik.framework.widget.ex.IToast
import com.zalnevik.imkotlin.App
import com.zalnevik.imkotlin.exception.IMException

import es.dmoral.toasty.Toasty

internal object JoinGroupErrorListener : (IMException) -> Unit {

    override fun invoke(error: IMException) {
        val context: Context = App.getContext()
        // A null message falls back to the text "error".
        val message = error.message ?: "error"
        // With type set to NORMAL, the when picks the plain Toasty toast with no icon.
        val type = IToast.NORMAL
        val icon: Drawable? = null
        when (type) {
            IToast.NORMAL -> Toasty.normal(context, message, Toast.LENGTH_SHORT, icon, false).show()
            IToast.INFO -> Toasty.info(context, message, Toast.LENGTH_SHORT, false).show()
            IToast.SUCCESS -> Toasty.success(context, message, Toast.LENGTH_SHORT, false).show()
            IToast.WARING -> Toasty.warning(context, message, Toast.LENGTH_SHORT, false).show()
            IToast.ERROR -> Toasty.error(context, message, Toast.LENGTH_SHORT).show()
            else -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
}
