/*
 * Handles errors when loading large group members. For code 55003 it shows the exception message,
 * or "error" if that is null, as a short toast. For any other code it does nothing. No error is
 * thrown onward or stored.
 */
package com.zalnevik.imkotlin.core.helper

import android.graphics.drawable.Drawable
import android.widget.Toast

import com.zalnevik.framework.widget.ex.IToast
import com.zalnevik.imkotlin.App
import com.zalnevik.imkotlin.exception.IMException

import es.dmoral.toasty.Toasty

/**
 * Shows the error message when loading the members of a large group fails with code 55003.
 */
internal object LargeGroupMemsErrorHandler : (IMException) -> Unit {
    override fun invoke(it: IMException) {
        if (it.code == 55003) {
            val context = App.getContext()
            val message = it.message ?: "error"
            val type = IToast.NORMAL
            val drawable: Drawable? = null
            // Since type is NORMAL, this branch calls Toasty.normal with a null drawable and
            // withIcon false, giving a plain short toast.
            when (type) {
                IToast.NORMAL -> Toasty.normal(context, message, Toast.LENGTH_SHORT, drawable, false).show()
                IToast.INFO -> Toasty.info(context, message, Toast.LENGTH_SHORT, false).show()
                IToast.SUCCESS -> Toasty.success(context, message, Toast.LENGTH_SHORT, false).show()
                IToast.WARING -> Toasty.warning(context, message, Toast.LENGTH_SHORT, false).show()
                IToast.ERROR -> Toasty.error(context, message, Toast.LENGTH_SHORT).show()
                else -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
