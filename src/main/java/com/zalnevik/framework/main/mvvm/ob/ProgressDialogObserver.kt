/*
 * Shows or hides one progress dialog per activity in response to LoadingState updates. The dialog
 * is cached as a tag on the activity's content view, so every observer built for the same activity
 * reuses the same dialog.
 */
package com.zalnevik.framework.main.mvvm.ob

import android.arch.lifecycle.Observer
import android.support.v4.app.FragmentActivity
import android.view.View
import com.zalnevik.framework.main.mvvm.toast.LoadingEvent.LoadingState
import com.zalnevik.framework.widget.dialog.ProgressDialog

class ProgressDialogObserver constructor(private val activity: FragmentActivity) :
    Observer<LoadingState> {

    /**
     * Resolved on the first showProgress call, even a call that only hides.
     */
    private val progressDialog: ProgressDialog by lazy { findOrCreateDialog() }

    override fun onChanged(loadingState: LoadingState?) {
        showProgress(loadingState)
    }

    fun showProgress(loadingState: LoadingState?) {
        // A null state, or isVisible false, counts as hide; cancelable falls back to false.
        if (loadingState?.isVisible == true) {
            progressDialog.show()
            progressDialog.setCancelable(loadingState?.isCancelable ?: false)
        } else if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }



    companion object

    //找到ProgressDialog或者新建一个，一个Activity的ProgressDialog只创建一个
    private fun findOrCreateDialog(): ProgressDialog {
        // The !! throws if the activity has no content view to hold the tag.
        val decorView = activity.findViewById<View>(android.R.id.content)!!
        // A tag already present means a dialog was made earlier for this activity; it is reused
        // rather than a second one being created.
        val dialog = decorView.getTag(-100)
        if (dialog != null) {
            return dialog as ProgressDialog
        }
        val progressDialog = ProgressDialog(activity)
        decorView.setTag(-100, progressDialog)
        return progressDialog
    }
}
