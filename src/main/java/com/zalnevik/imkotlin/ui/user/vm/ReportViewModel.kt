/*
 * Loads report reasons into a list for selection and submits the chosen reason about a user,
 * closing the screen once the report request succeeds.
 */
package com.zalnevik.imkotlin.ui.user.vm

import android.app.Application

import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.framework.net.transformer.SchedulerTransformer
import com.zalnevik.imkotlin.bean.user.ReasonItem
import com.zalnevik.imkotlin.data.api.SocialApi
import com.xm.xlog.XLog

class ReportViewModel(app: Application, private val api: SocialApi) : BaseViewModel(app) {
    private val application: Application = app
    val reasons = ArrayList<ReasonItem>()

    /**
     * Each key/value pair of the response map becomes one ReasonItem, in the map's iteration
     * order. The list is never cleared, so a second call appends the same reasons again. call runs
     * only when the body is non-null.
     */
    fun loadReasons(call: () -> Unit) {
        api.getReportReasons()
            .compose(SchedulerTransformer())
            .compose(bindToLifecycle())
            .subscribe({
                it.body()?.let {
                    val data = it.data
                    for ((key, value) in data) {
                        XLog.d("key = $key, value = $value")
                        reasons.add(ReasonItem(key, value))
                    }

                    call()
                }
            }, {
                XLog.d("load report reasons error: $it")
            })
    }

    /**
     * An id of 0 counts as no selection and returns before any request is made. Note that the API
     * takes id first, then uin.
     */
    fun submitReport(uin: Long, id: Int) {
        if (id == 0) {
            toast.show("请选择一个条目")
            return
        }

        api.postReportCommit(id, uin)
            .compose(SchedulerTransformer())
            .compose(bindToLifecycle())
            .subscribe({
                toast.show("感谢您的举报，我们会尽快处理")

                activity.finish()
            }, {
                XLog.d("submit report error: $it")
            })
    }
}
