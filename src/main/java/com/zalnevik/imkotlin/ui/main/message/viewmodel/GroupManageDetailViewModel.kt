/*
 * Backs the group management screen: it loads a large group's creator and admin list, puts the
 * first entry into creators and the rest into members, and lets the caller remove an admin or open
 * the add screen. loadCreatorAndAdmins stores the groupId that openAddMember later sends. attach
 * must run before openAddMember, which launches a screen for a result from the held activity.
 */
package com.zalnevik.imkotlin.ui.main.message.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.databinding.ObservableArrayList
import android.databinding.ObservableField

import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.framework.net.transformer.SchedulerTransformer
import com.zalnevik.imkotlin.core.db.GroupMember
import com.zalnevik.imkotlin.core.helper.GroupUtil
import com.zalnevik.imkotlin.ui.main.message.activity.GroupManageDetailActivity
import com.zalnevik.imkotlin.utils.NetworkUtils

import java.lang.ref.WeakReference

/**
 * 群管理
 */
class GroupManageDetailViewModel(application: Application) : BaseViewModel(application) {

    val members = ObservableArrayList<GroupMember>()
    val creators = ObservableArrayList<GroupMember>()
    val isEditable = ObservableField(false)
    private var groupId = 0L
    private lateinit var groupDetailLargeActivity: WeakReference<GroupManageDetailActivity>

    fun attach(activity: GroupManageDetailActivity) {
        groupDetailLargeActivity = WeakReference(activity)
    }

    /**
     * The server list is split by position: [A, B, C] gives creators [A] and members [B, C]. An
     * empty list clears both and still calls callback. Offline, groupId is still stored but
     * nothing is loaded and callback is skipped.
     */
    @SuppressLint("CheckResult")
    fun loadCreatorAndAdmins(groupId: Long, callback: () -> Unit) {
        this.groupId = groupId
        if (!NetworkUtils.isNetworkConnected()) {
            toast.showToast("当前网络不可用")
            return
        }
        GroupUtil.getLargeGroupCreatorAdminInfo(groupId)
                .compose(SchedulerTransformer())
                .compose(bindToLifecycle())
                .subscribe({
                    creators.clear()
                    members.clear()
                    for ((index, item) in it.withIndex()) {
                        if (index == 0) {
                            creators.add(item)
                        } else {
                            members.add(item)
                        }
                    }
                    callback()
                }, {
                    // On a failed request the lists stay as they are and callback is not called.
                })
    }

    /**
     * Uses the groupId argument, not the stored one, and calls callback only from the success
     * lambda, after the toast.
     */
    fun removeAdmin(groupId: Long, uin: Long, callback: () -> Unit) {
        if (!NetworkUtils.isNetworkConnected()) {
            toast.showToast("当前网络不可用")
            return
        }
        GroupUtil.removeLargeGroupAdmin(groupId, arrayListOf(uin)) {
            toast.showToast("取消管理员成功")
            callback()
        }
    }

    fun openAddMember() {
        // Sends the current admin count (members, which excludes the creator) and request code
        // 0xA1, so the result arrives in the activity's onActivityResult.
        ARouter.getInstance().build("/group_manage/detail/add")
                .withLong("AR_BUNDLE_CHAT_ID", groupId)
                .withInt("AR_BUNDLE_NUM", members.size)
                .navigation(groupDetailLargeActivity.get(), 0xA1)
    }
}
