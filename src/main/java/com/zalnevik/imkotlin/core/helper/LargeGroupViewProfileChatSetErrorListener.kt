/*
 * Shows an error from the large-group profile or chat setting request as a short toast, but only
 * for codes 55003 and 55010. Every other code is ignored.
 */
package com.zalnevik.imkotlin.core.helper

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.Toast

import com.zalnevik.framework.widget.ex.IToast
import com.zalnevik.imkotlin.App
import com.zalnevik.imkotlin.exception.IMException

import es.dmoral.toasty.Toasty

internal object LargeGroupViewProfileChatSetErrorListener : (IMException) -> Unit {

    override fun invoke(it: IMException) {
        // Any other code skips the whole block, so the user sees nothing for it.
        if (it.code == 55003 || it.code == 55010) {
            val context: Context = App.getContext()
            // A null message becomes "error". The NORMAL type then gives a plain Toasty toast with
            // no icon.
            val message = it.message ?: "error"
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
}
