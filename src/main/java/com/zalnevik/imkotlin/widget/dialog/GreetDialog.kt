/*
 * Shows a dialog whose single button runs the callback given to create and then dismisses. The
 * layout is inflated and the button wired in the init block, so the callback can be assigned
 * afterwards and is read only when the button is clicked.
 */
package com.zalnevik.imkotlin.widget.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.zalnevik.imkotlin.R

class GreetDialog(context: Context) : ModifyBaseDialog(context) {


    private var addFriendButton: TextView? =null
    private var callback : (() -> Unit)? = null
    private var rootView: View? = null


    init {
        val view = View.inflate(context, R.layout.dialog_greet_layout, null)
        setView(view)
        initView(view)
    }

    companion object {


        fun create(context: Context,callback : (() -> Unit)) : GreetDialog{
            val addfriendDialog = GreetDialog(context)
            addfriendDialog.callback = callback
            return addfriendDialog
        }
    }

    private fun initView(view: View){
        rootView = view
        addFriendButton = view.findViewById(R.id.tv_addfriend_btn)
        // The callback runs before dismiss, which is the reverse of the cancel order in
        // DeleteMsgDialog.
        addFriendButton?.setOnClickListener {
            callback?.invoke()
            dismiss()
        }


    }




}
