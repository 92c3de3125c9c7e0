/*
 * Centered confirm dialog with an optional title, a content text and cancel and confirm buttons.
 * The constructor inflates and binds the views. create then sets the callback and passes each
 * string through its update method before the dialog is shown. Confirm sends the text currently in
 * tv_content to the callback and closes, while cancel only closes.
 */
package com.zalnevik.imkotlin.widget.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.zalnevik.imkotlin.R

class CommenShowDialog(context: Context) : CommenCenterBaseDialog(context) {
    private var rootView : View? = null

    private var cancelView : TextView? = null
    private var confirmView : TextView? = null
    private var titleView : TextView? = null
    private var contentView : TextView? = null

    private var callback : ((String)->Unit)? = null

    //参数
    private var title : String = ""
    private var content : String = ""
    private var cancel : String = ""
    private var confirm : String = ""

    init {
        val view = View.inflate(context, R.layout.dialog_commen_show_layout, null)
        setView(view)
        initSubView(view)
    }

    /**
     * A non-empty title makes titleView visible. The text is set even when it is empty.
     */
    private fun updateTitle(s: String) {
        if(titleView!=null){
            if(!s.isNullOrEmpty()){
                titleView!!.visibility = View.VISIBLE
            }
            titleView!!.text = s
        }
    }

    private fun updateContent(s: String) {
        contentView?.run { text = s }
    }

    /**
     * Only a non-empty label both shows the cancel button and sets its text. An empty label leaves
     * the button as the layout defines it.
     */
    private fun updateCancel(s: String) {
        if(cancelView!=null){
            if(!s.isNullOrEmpty()){
                cancelView!!.visibility = View.VISIBLE
                cancelView!!.text = s
            }
        }
    }

    private fun updateConfirm(s: String) {
        confirmView?.run { text = s }
    }

    private fun initSubView(view: View) {
        rootView = view
        cancelView = view.findViewById(R.id.tv_cancel)
        confirmView = view.findViewById(R.id.tv_confirm)
        titleView = view.findViewById(R.id.tv_title)
        contentView = view.findViewById(R.id.tv_content)

        cancelView!!.setOnClickListener {
            dismiss()
        }
        confirmView!!.setOnClickListener {
            // Reads the text at click time, which is the content given to create.
            callback?.invoke(contentView!!.text.toString())
            dismiss()
        }
    }

    companion object Factory {
        /**
         * title and cancel default to empty, so leaving them out keeps those views' visibility as
         * the layout sets it.
         */
        fun create(context: Context,title : String="",content : String,cancel : String = "",confirm : String,callback : (String)->Unit) : CommenShowDialog {
            val dialog = CommenShowDialog(context)
            dialog.callback = callback
            dialog.updateTitle(title)
            dialog.updateContent(content)
            dialog.updateCancel(cancel)
            dialog.updateConfirm(confirm)
            return dialog
        }
    }
}
