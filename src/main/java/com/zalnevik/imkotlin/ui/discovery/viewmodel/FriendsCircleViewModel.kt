/*
 * Backs the friend-circle screen: it keeps a bindable list of circle posts and the current user's
 * small avatar, and sends like, unlike and comment requests through SocialApi. Every request is
 * composed with SchedulerTransformer and bindToLifecycle, and every error shows a toast with the
 * throwable's message or a fixed fallback text. A successful like, unlike or comment calls
 * loadCircle with no page, which clears circleList and refills it, so these actions end with a
 * full reload rather than a local edit of one post.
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
import com.zalnevik.imkotlin.bean.disvovery.DataBean
import com.zalnevik.imkotlin.bean.disvovery.PushCircleContent
import com.zalnevik.imkotlin.data.api.SocialApi
import com.zalnevik.imkotlin.data.glide.AvatarObservableField
import com.zalnevik.imkotlin.data.packet.UserInfo

class FriendsCircleViewModel(application: Application, private val api: SocialApi) :
        BaseViewModel(application) {
    /**
     * Posts shown by the view; loadCircle is the only method here that changes it.
     */
    val circleList = ObservableArrayList<DataBean>()
    val contents = ObservableArrayList<PushCircleContent>()
    val avatar = AvatarObservableField()
    // Logged-in user, read from the stored JSON
    private val userInfo: UserInfo? = run {
        val sp: SharedPreferences =
                application.getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE)
        val userInfoStr: String? = sp.getString("SHARED_USER_INFO", null)
        // An absent or empty stored string gives null without a parse attempt.
        if (userInfoStr != null && userInfoStr.isNotEmpty()) {
            Gson().fromJson(userInfoStr, UserInfo::class.java)
        } else {
            null
        }
    }

    init {
        avatar.set(userInfo!!.smallAvatarUrl)
    }

    @SuppressLint("CheckResult")
    fun loadCircle(page: Int? = null) {
        // The page argument is sent as last_id and type is always 0; the reload calls elsewhere in
        // this class pass no page, so they take the clearing path.
        api.getFriendCircleList(last_id = page, type = 0)
                .compose(SchedulerTransformer())
                .compose(bindToLifecycle())
                .subscribe({
                    if (it.isSuccessful && (it.body() != null)) {
                        // A request without a page replaces the whole list; a later page is
                        // appended. Unsuccessful or bodiless responses leave the list untouched.
                        if (page == null) circleList.clear()
                        circleList.addAll(it.body()!!.data)
                    }
                }, { e ->
                    toast.showToast(e.message ?: "获取朋友圈列表失败")
                })
    }

    @SuppressLint("CheckResult")
    fun likeCircle(id: Int) {
        api.likeFriendCircle(id)
                .compose(SchedulerTransformer())
                .compose(bindToLifecycle())
                .subscribe({
                    // A missing body ends the handler without a toast; the HTTP status is never
                    // checked here, only the body's error field.
                    if (it.body() == null) return@subscribe
                    if (it.body()!!.error == 0) {
                        toast.showToast("点赞成功")
                        // Reloads from scratch so the like state comes back from the server
                        // instead of being patched into circleList.
                        loadCircle()
                    }
                }, { e ->
                    toast.showToast(e.message ?: "点赞失败")
                })
    }

    @SuppressLint("CheckResult")
    fun unlikeCircle(id: Int) {
        api.unlikeFriendCircle(id)
                .compose(SchedulerTransformer())
                .compose(bindToLifecycle())
                .subscribe({
                    if (it.body() == null) return@subscribe
                    // Only error code 0 counts as success and triggers a reload.
                    if (it.body()!!.error == 0) {
                        toast.showToast("取消点赞成功")
                        loadCircle()
                    }
                }, { e ->
                    toast.showToast(e.message ?: "取消点赞失败")
                })
    }

    @SuppressLint("CheckResult")
    fun commentOnCircle(id: Int, page: Int?, content: String) {
        api.postComment(id, page, content = content)
                .compose(SchedulerTransformer())
                .compose(bindToLifecycle())
                .subscribe({
                    toast.showToast("评论成功")
                    // Calls loadCircle without a page, so circleList is cleared and refilled
                    // whatever page was passed to this method.
                    loadCircle()
                }, { e ->
                    toast.showToast(e.message ?: "评论失败")
                })
    }
}
