/*
 * Reports every failed group lookup by QR code as a short toast, whatever the error code, with
 * "error" standing in for a null message.
 */
package com.zalnevik.imkotlin.core.helper

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.Toast
import com.zalnevik.framework.widget.ex.IToast
import com.zalnevik.imkotlin.App
import com.zalnevik.imkotlin.exception.IMException
import es.dmoral.toasty.Toasty

internal object GetGroupInfoByQrCodeErrorHandler : Function1<IMException, Unit> {
    override fun invoke(p1: IMException) {
        val context: Context = App.getContext()
        val message = p1.message ?: "error"
        val type = IToast.NORMAL
        val icon: Drawable? = null
        // With type fixed to NORMAL only the Toasty.normal call runs, passing a null icon and
        // withIcon false; other branches matter only if type is changed.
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
