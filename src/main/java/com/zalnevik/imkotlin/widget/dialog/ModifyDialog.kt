/*
 * Shows an editing dialog with a title and a prefilled text field. Confirm passes the field's
 * current text to the callback and then dismisses, while cancel only dismisses. The views are
 * found in the init block, so create can fill in the title and content and move the cursor
 * straight away.
 */
package com.zalnevik.imkotlin.widget.dialog

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zalnevik.imkotlin.R

class ModifyDialog(context: Context) : ModifyBaseDialog(context) {
    private var rootView: View? = null
    private var cancelButton: TextView? = null
    private var confirmButton: TextView? = null
    private var titleView: TextView? = null
    private var contentView: EditText? = null
    private var callback: ((content: String) -> Unit)? = null
    private var titleText: String? = ""
    private var contentText: String? = ""


    init {
        val view = View.inflate(context, R.layout.dialog_modify_layout, null)
        setView(view)
        initView(view)
    }

    companion object {


        fun create(context: Context, title: String, content: String, callback: (content: String) -> Unit): ModifyDialog {
            val addfriendDialog = ModifyDialog(context)
            addfriendDialog.callback = callback
            addfriendDialog.showTitle(title)
            addfriendDialog.showContent(content)
            // Places the cursor after the prefilled text, so typing appends. For example, content
            // "abc" puts the cursor at index 3.
            addfriendDialog.contentView!!.setSelection(content.length)
            return addfriendDialog
        }
    }

    /**
     * An empty title keeps the layout's visibility but still sets the text.
     */
    private fun showTitle(title: String) {
        titleView?.apply {
            if (!title.isEmpty())
                visibility = View.VISIBLE
            text = title
        }

    }

    private fun showContent(content: String?) {
        contentView?.setText(content)
    }

    private fun initView(view: View) {
        rootView = view
        cancelButton = view.findViewById(R.id.tv_cancel)
        confirmButton = view.findViewById(R.id.tv_confirm)
        titleView = view.findViewById(R.id.tv_title)
        contentView = view.findViewById(R.id.et_content)
        cancelButton!!.setOnClickListener {
            dismiss()
        }
        confirmButton!!.setOnClickListener {
            // The text is read at click time, so the callback receives the user's edits rather
            // than the original content.
            callback?.invoke(contentView!!.text.toString())
            dismiss()
        }


    }


}
