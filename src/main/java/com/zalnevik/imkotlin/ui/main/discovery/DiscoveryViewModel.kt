package com.zalnevik.imkotlin.ui.main.discovery

import android.annotation.SuppressLint
import android.app.Application
import android.databinding.ObservableInt
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.framework.net.transformer.SchedulerTransformer
import com.zalnevik.imkotlin.bean.disvovery.DataBean
import com.zalnevik.imkotlin.data.api.SocialApi

/**
 * The discovery tab: the badge on the friends' tab (friends' posts not yet seen), the bell (unread
 * moments notices) and liking from either feed.
 */
class DiscoveryViewModel(application: Application, private val api: SocialApi) : BaseViewModel(application) {
    val noReadCount = ObservableInt()
    val noReadAccessCount = ObservableInt()

    @SuppressLint("CheckResult")
    fun loadNoReadCount() {
        api.getCircleFriendNoReadNum()
            .compose(SchedulerTransformer())
            .compose(bindToLifecycle())
            .subscribe({
                if (it.isSuccessful && it.body()?.error == 0) {
                    noReadCount.set(it.body()!!.data.num)
                }
            }, {})
    }

    /** The bell opens the notices, so it counts the unread notices. */
    @SuppressLint("CheckResult")
    fun loadNoReadAccessCount() {
        api.getNoticeNoReadNum()
            .compose(SchedulerTransformer())
            .compose(bindToLifecycle())
            .subscribe({
                if (it.isSuccessful && it.body()?.error == 0) {
                    noReadAccessCount.set(it.body()!!.data.num)
                }
            }, {})
    }

    /** Likes when is_like is 0, otherwise unlikes; [callback] flips the item once the server agreed. */
    @SuppressLint("CheckResult")
    fun toggleLike(bean: DataBean, callback: () -> Unit) {
        val request = if (bean.is_like == 0) api.likeFriendCircle(bean.id) else api.unlikeFriendCircle(bean.id)
        request.compose(SchedulerTransformer())
            .compose(bindToLifecycle())
            .subscribe({
                if (it.isSuccessful && it.body()?.error == 0) {
                    callback()
                } else {
                    toast.showToast(it.body()?.msg?.toString() ?: "error")
                }
            }, { toast.showToast(it.message ?: "error") })
    }
}
