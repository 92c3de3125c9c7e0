/*
 * Reads a group from local storage by chat id. It exposes whether the current member's memberType
 * is 1 and the admin count. It opens three group management screens. loadGroup must run first,
 * because it stores the chatId that every navigation call passes on.
 */
package com.zalnevik.imkotlin.ui.main.message.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.databinding.ObservableField
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.framework.net.transformer.SchedulerTransformer
import com.zalnevik.imkotlin.core.helper.GroupUtil

/**
 * function: 群管理页viewModel
 */
class GroupManageViewModel(application: Application) : BaseViewModel(application) {
    private var chatId: Long = 0

    val isOwner = ObservableField<Boolean>()

    val adminCount = ObservableField<Int>()

    fun loadGroup(id: Long) {
        chatId = id
        val group = GroupUtil.findFromLocal(id.toString())
        if (group != null) {
            isOwner.set(group.currentMember?.memberType == 1)

            // A cached count of 0 is treated as unknown, so the count is fetched remotely instead.
            if (group.adminCount != 0) {
                adminCount.set(group.adminCount)
            } else {
                loadAdminCount(id)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun loadAdminCount(chatId: Long) {
        val observable = GroupUtil.getLargeGroupCreatorAdminInfo(chatId)
        // Results arrive through the lifecycle binding, so they are dropped once the view model's
        // lifecycle ends.
        observable.compose(SchedulerTransformer())
                .compose(bindToLifecycle())
                .subscribe({
                    // The count is the number of entries in the returned list.
                    adminCount.set(it.size)
                }, {
                    // On failure the count stays unset.
                })
    }

    /**
     * chatId is still 0 if loadGroup has not run, and that 0 is what gets passed on.
     */
    fun openDetail() {
        ARouter.getInstance().build("/group_manage/detail")
                .withLong("AR_BUNDLE_CHAT_ID", chatId)
                .navigation()
    }

    fun openSetting() {
        ARouter.getInstance().build("/group_manage/setting")
                .withLong("AR_BUNDLE_CHAT_ID", chatId)
                .navigation()
    }

    fun openBannedAll() {
        ARouter.getInstance().build("/group_manage/banned_all")
                .withLong("AR_BUNDLE_CHAT_ID", chatId)
                .navigation()
    }
}
