/*
 * Shows a confirm-or-cancel dialog with a title, an editable content field and an optional
 * checkbox. The companion factories construct it, store the callbacks and then fill in the title
 * and content. The buttons read those callbacks only at click time. Cancel dismisses and then runs
 * cancelCallback. Confirm either dismisses and runs confirmCallback or, when sureCallback is set,
 * calls only that. setTip, showTip and isTipChecked let the caller label, reveal and read the
 * checkbox.
 */
package com.zalnevik.imkotlin.widget.dialog

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.zalnevik.imkotlin.R

class DeleteMsgDialog(context: Context) : ModifyBaseDialog(context) {
    private var cancelButton: TextView? = null
    private var confirmButton: TextView? = null
    private var titleView: TextView? = null
    private var contentView: EditText? = null
    private var tipCheckBox: CheckBox? = null
    private var rootView: View? = null
    private var titleText: String? = ""
    private var contentText: String? = ""
    private var confirmCallback: (() -> Unit)? = null
    private var sureCallback: (() -> Unit)? = null
    private var cancelCallback: (() -> Unit)? = null
    private var checkedCallback: ((checked: Boolean) -> Unit)? = null


    /**
     * Inflating and looking up the views here means every view field is set before the companion
     * factories call showTitle or showContent.
     */
    init {
        val view = View.inflate(context, R.layout.dialog_delete_msg_layout, null)
        setView(view)
        initView(view)
    }

    companion object {


        /**
         * Single-callback form: confirm dismisses and then runs callback, and cancel runs nothing
         * unless setCancelCallback adds a callback later.
         */
        fun create(context: Context, title: String, content: String, callback: () -> Unit): DeleteMsgDialog {
            val dialog = DeleteMsgDialog(context)
            dialog.confirmCallback = callback
            dialog.showTitle(title)
            dialog.showContent(content)
            return dialog
        }

        /**
         * Cancel still dismisses before running cancelCallback, unlike confirm in this form.
         */
        fun createWithCallbacks(context: Context, title: String, content: String, sureCallback: () -> Unit, cancelCallback: () -> Unit): DeleteMsgDialog {
            val dialog = DeleteMsgDialog(context)
            dialog.sureCallback = sureCallback
            dialog.cancelCallback = cancelCallback
            dialog.showTitle(title)
            dialog.showContent(content)
            return dialog
        }

    }

    /**
     * Returns this so the call can be chained onto a factory call.
     */
    fun setCancelCallback(callback: () -> Unit): DeleteMsgDialog {
        cancelCallback = callback
        return this
    }

    fun setTip(tip: String) {
        tipCheckBox?.text = tip
    }

    fun isTipChecked(): Boolean {
        return tipCheckBox!!.isChecked
    }

    fun showTip() {
        tipCheckBox?.visibility = View.VISIBLE
    }

    /**
     * An empty title leaves the layout's visibility untouched but is still assigned, which clears
     * any default text.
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
        tipCheckBox = view.findViewById(R.id.rb_tip)
        cancelButton!!.setOnClickListener {
            dismiss()
            cancelCallback?.invoke()
        }
        confirmButton!!.setOnClickListener {
            if(sureCallback == null) {
                dismiss()
                confirmCallback?.invoke()
            }else{
                // with a sure callback the dialog is left open for the caller to close
                sureCallback!!.invoke()
            }
        }
        // Passes the checkbox state as it is after the click has toggled it.
        tipCheckBox!!.apply {
            setOnClickListener {
                checkedCallback?.invoke(isChecked)
            }
        }
    }

}
