/*
 * Backs the notice list: loadNotices fetches one page of notices through SocialApi, adds them to a
 * bindable list and hands the same items to the caller's callback. The server's current_page is
 * copied into page, and a response reporting page 1 clears the list before appending, so any later
 * page extends it. markAllRead and clearAll each send their request and, on a successful response
 * with a body, reload page 1 with an empty callback. All three requests have empty error handlers,
 * so failures produce no toast or state change.
 */
package com.zalnevik.imkotlin.ui.discovery.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.databinding.ObservableArrayList
import com.google.gson.Gson
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.framework.net.transformer.SchedulerTransformer
import com.zalnevik.imkotlin.bean.disvovery.NoticeBean
import com.zalnevik.imkotlin.data.api.SocialApi
import com.zalnevik.imkotlin.data.glide.AvatarObservableField
import com.zalnevik.imkotlin.data.packet.UserInfo

class NoticeViewModel(application: Application, private val api: SocialApi) :
        BaseViewModel(application) {
    val notices = ObservableArrayList<NoticeBean.DataBean.ListBean>()
    private val avatar = AvatarObservableField()
    // Logged-in user, read from the stored JSON
    private val userInfo: UserInfo? = run {
        val sp: SharedPreferences =
            application.getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE)
        val userInfoStr: String? = sp.getString("SHARED_USER_INFO", null)
        if (userInfoStr != null && userInfoStr.isNotEmpty()) {
            Gson().fromJson(userInfoStr, UserInfo::class.java)
        } else {
            null
        }
    }
    /**
     * Updated from each successful response's current_page; it is 1 before any load.
     */
    var page = 1

    init {
        avatar.set(userInfo!!.smallAvatarUrl)
    }

    @SuppressLint("CheckResult")
    fun loadNotices(pageNo: Int? = 1, pageSize: Int? = 20, callback: (list: List<NoticeBean.DataBean.ListBean>) -> Unit) {
        api.getNotices(pageNo, pageSize)
                .compose(SchedulerTransformer())
                .compose(bindToLifecycle())
                .subscribe({
                    if (it.isSuccessful && (it.body() != null)) {
                        // The clear decision uses the page the server reports, so a request for
                        // page 2 that comes back as current_page 1 still replaces the list.
                        page = it.body()!!.data.current_page
                        if (this.page == 1) { //初始化
                            notices.clear()
                        }
                        notices.addAll(it.body()!!.data.list)
                        // The callback gets only this response's items, not the accumulated list.
                        callback(it.body()!!.data.list)
                    }
                }, { })
    }

    @SuppressLint("CheckResult")
    fun markAllRead() {
        api.readAllNotices()
                .compose(SchedulerTransformer())
                .compose(bindToLifecycle())
                .subscribe({
                    if (it.isSuccessful && (it.body() != null)) {
                        toast.showToast("已全部标为已读")
                        // Reloads page 1 with pageSize set to the current count, so 45 items
                        // gathered over three pages of 20 come back as one page-1 response that
                        // replaces the old entries.
                        loadNotices(pageSize = notices.size, callback = {

                        })
                    }
                }, { })
    }

    @SuppressLint("CheckResult")
    fun clearAll() {
        api.deleteAllNotices()
                .compose(SchedulerTransformer())
                .compose(bindToLifecycle())
                .subscribe({
                    if (it.isSuccessful && (it.body() != null)) {
                        toast.showToast("已全部清空")
                        // Uses the defaults, page 1 of 20, so the list is rebuilt from whatever
                        // the server still returns after the delete.
                        loadNotices(callback = {

                        })
                    }
                }, { })
    }
}
