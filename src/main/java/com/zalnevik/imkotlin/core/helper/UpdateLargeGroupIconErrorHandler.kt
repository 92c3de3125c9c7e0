/*
 * Serves as the error callback for updating a large group's icon. For code 55003 or 55010, it
 * shows the exception's message as a short toast; other codes pass without any effect. Because it
 * is an object implementing (IMException) -> Unit, its one instance can be supplied as the error
 * function.
 */
package com.zalnevik.imkotlin.core.helper

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.Toast
import com.zalnevik.framework.widget.ex.IToast
import com.zalnevik.imkotlin.App
import com.zalnevik.imkotlin.exception.IMException
import es.dmoral.toasty.Toasty

internal object UpdateLargeGroupIconErrorHandler : (IMException) -> Unit {
    override fun invoke(it: IMException) {
        if (it.code == 55003 || it.code == 55010) {
            // Show the server's message as a toast of the chosen style
            val context: Context = App.getContext()
            // When the exception has no message, the literal "error" is shown instead.
            val m = it.message?: "error"
            // The style is set to IToast.NORMAL, so the when below runs its Toasty.normal branch.
            val type = IToast.NORMAL
            // No icon is supplied, and the false flag tells Toasty.normal not to show one.
            val icon: Drawable? = null
            when (type) {
                IToast.NORMAL -> Toasty.normal(context, m, Toast.LENGTH_SHORT, icon, false).show()
                IToast.INFO -> Toasty.info(context, m, Toast.LENGTH_SHORT, false).show()
                IToast.SUCCESS -> Toasty.success(context, m, Toast.LENGTH_SHORT, false).show()
                IToast.WARING -> Toasty.warning(context, m, Toast.LENGTH_SHORT, false).show()
                IToast.ERROR -> Toasty.error(context, m, Toast.LENGTH_SHORT).show()
                else -> Toast.makeText(context, m, Toast.LENGTH_SHORT).show()
            }
        }
    }

}
