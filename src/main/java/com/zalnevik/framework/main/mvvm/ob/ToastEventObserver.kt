/*
 * Shows a toast for each ToastData. The event's type picks a Toasty style (normal, info, success,
 * warning or error), and any other type value falls back to a plain Android Toast, with the
 * activity as context.
 */
package com.zalnevik.framework.main.mvvm.ob

import android.arch.lifecycle.Observer
import android.support.v4.app.FragmentActivity
import android.widget.Toast
import com.zalnevik.framework.main.mvvm.toast.ToastEvent.ToastData
import com.zalnevik.framework.widget.ex.IToast
import es.dmoral.toasty.Toasty

class ToastEventObserver constructor(private val activity: FragmentActivity) :
    Observer<ToastData> {

    override fun onChanged(t: ToastData?) {
        showToast(t)
    }

    fun showToast(stateData: ToastData?) {
        val context = activity
        // A null event still shows a toast, with an empty message and the NORMAL style.
        val message = stateData?.message?:""
        // The duration is fixed at short whatever the event holds.
        val duration = Toast.LENGTH_SHORT
        when(stateData?.type?: IToast.NORMAL){
            IToast.NORMAL -> Toasty.normal(context,message,duration,null,false).show()
            IToast.INFO -> Toasty.info(context,message,duration,false).show()
            IToast.SUCCESS -> Toasty.success(context,message,duration,false).show()
            IToast.WARING -> Toasty.warning(context,message,duration,false).show()
            // The error style uses the shorter Toasty overload, without the trailing flag the
            // other calls pass.
            IToast.ERROR -> Toasty.error(context,message,duration).show()
            else -> Toast.makeText(context,message,duration).show()
        }
    }


}
