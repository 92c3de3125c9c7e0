/*
 * Turns an IMException into a short toast, but only for error codes 55003 and 55010; any other
 * exception is dropped without any output.
 */
package com.zalnevik.imkotlin.core.helper

import android.graphics.drawable.Drawable
import android.widget.Toast
import com.zalnevik.framework.widget.ex.IToast
import com.zalnevik.imkotlin.App
import com.zalnevik.imkotlin.exception.IMException
import es.dmoral.toasty.Toasty

/**
 * As a function object it can be passed wherever an (IMException) -> Unit error handler is
 * expected, for example as an onError lambda.
 */
object GroupUtilUpdateMyLargeGroupNickname2 : (IMException) -> Unit {
    override fun invoke(it: IMException) {
        // only these error codes are shown to the user
        if (it.code == 55003 || it.code == 55010) {
            val context = App.getContext()
            // A null message falls back to the literal text "error", so a toast still appears for
            // a matching code.
            val message = it.message ?: "error"
            val type = IToast.NORMAL
            val icon: Drawable? = null
            when (type) {
                // Because type is fixed to NORMAL just above, this is the branch that runs, with a
                // null icon.
                IToast.NORMAL -> Toasty.normal(context, message, Toast.LENGTH_SHORT, icon, false).show()
                IToast.INFO -> Toasty.info(context, message, Toast.LENGTH_SHORT, false).show()
                IToast.SUCCESS -> Toasty.success(context, message, Toast.LENGTH_SHORT, false).show()
                IToast.WARING -> Toasty.warning(context, message, Toast.LENGTH_SHORT, false).show()
                IToast.ERROR -> Toasty.error(context, message, Toast.LENGTH_SHORT).show()
                else -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
