/*
 * Shows a confirm-or-cancel dialog whose message comes from the arguments set in newInstance and
 * whose OK action is the callback given to show.
 */
package com.zalnevik.framework.widget.dialog

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.support.v7.app.AlertDialog

/**
 * 提示对话框：显示一句提示，点确定时执行 [show] 传入的回调，点取消只关闭。
 */
class HintDialog : DialogFragment() {

    /**
     * The callback is held only in this instance, not in the arguments, so a dialog recreated by
     * the system has no callback and OK just closes it.
     */
    private var onConfirm: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(arguments?.getString(ARG_HINT))
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm?.invoke() }
            .create()

    fun show(manager: FragmentManager, tag: String, onConfirm: () -> Unit) {
        this.onConfirm = onConfirm
        show(manager, tag)
    }

    companion object {
        private const val ARG_HINT = "hint"

        fun newInstance(hint: String): HintDialog = HintDialog().apply {
            arguments = Bundle().apply { putString(ARG_HINT, hint) }
        }
    }
}
