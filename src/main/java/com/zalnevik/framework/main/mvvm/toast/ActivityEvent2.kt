/*
 * Sends finish and set-result requests to an activity as events. Each call wraps an action code in
 * an ActivityCommand and posts it through postEvent; a set-result command also carries the result
 * code and an optional Intent.
 */
package com.zalnevik.framework.main.mvvm.toast

import android.content.Intent
import com.zalnevik.framework.main.mvvm.toast.base.BaseEventLiveData

class ActivityEvent2 : BaseEventLiveData<ActivityEvent2.ActivityCommand>() {
    companion object {
        private const val ACTION_FINISH     = 1
        private const val ACTION_SET_RESULT = 2
    }


    class ActivityCommand(
        val action: Int,
        val resultCode: Int = 0,
        val data: Intent? = null
    )

    fun finish() {
        postEvent(ActivityCommand(ACTION_FINISH))
    }

    /**
     * 设置 Activity 返回结果
     */
    fun setResult(resultCode: Int, data: Intent? = null) {
        postEvent(ActivityCommand(ACTION_SET_RESULT, resultCode, data))
    }
}
