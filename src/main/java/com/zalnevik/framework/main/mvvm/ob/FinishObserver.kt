/*
 * Closes the activity when the observer receives an ActivityCommand. Action 1 finishes the
 * activity; action 2 first sets resultCode and data as the result and then finishes.
 */
package com.zalnevik.framework.main.mvvm.ob

import android.arch.lifecycle.Observer
import android.support.v4.app.FragmentActivity
import com.zalnevik.framework.main.mvvm.toast.ActivityEvent2.ActivityCommand

class FinishObserver constructor(private val activity: FragmentActivity) :
    Observer<ActivityCommand> {

    override fun onChanged(activityCommand: ActivityCommand?) {
        handleEvent(activityCommand)
    }

    fun handleEvent(activityCommand: ActivityCommand?) {
        // A null command does nothing, and so does any action other than 1 or 2.
        if (activityCommand != null) {
            when (activityCommand.action) {
                1 -> activity.finish()
                2 -> {
                    // The result is set before finish so that it is delivered with the finishing
                    // activity.
                    activity.setResult(activityCommand.resultCode, activityCommand.data)
                    activity.finish()
                }
                else -> {
                }
            }
        }
    }
}
