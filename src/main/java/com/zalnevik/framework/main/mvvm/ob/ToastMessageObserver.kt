/*
 * Shows each MessageData's message as a short Toasty toast in the normal style, with the activity
 * as context. Only the message text is read from the data.
 */
package com.zalnevik.framework.main.mvvm.ob

import android.arch.lifecycle.Observer
import android.support.v4.app.FragmentActivity
import android.widget.Toast
import com.zalnevik.framework.main.mvvm.toast.MessageEvent.MessageData
import com.zalnevik.framework.widget.ex.IToast
import es.dmoral.toasty.Toasty

class ToastMessageObserver constructor(private val activity: FragmentActivity) :
    Observer<MessageData> {

    override fun onChanged(messageData: MessageData?) {
            showToast(messageData)
    }

    fun showToast(messageData: MessageData?) {
        val context = activity
        // Null data or a null message gives an empty toast rather than skipping it.
        val message = messageData?.message?:""
        // The duration is always short, whatever the data holds.
        val duration = Toast.LENGTH_SHORT
        when(IToast.NORMAL){
            // This branch is the one taken for every message, since the when subject is the
            // constant NORMAL.
            IToast.NORMAL -> Toasty.normal(context,message,duration,null,false).show()
            IToast.INFO -> Toasty.info(context,message,duration,false).show()
            IToast.SUCCESS -> Toasty.success(context,message,duration,false).show()
            IToast.WARING -> Toasty.warning(context,message,duration,false).show()
            IToast.ERROR -> Toasty.error(context,message,duration).show()
            else -> Toast.makeText(context,message,duration).show()
        }
    }

}
