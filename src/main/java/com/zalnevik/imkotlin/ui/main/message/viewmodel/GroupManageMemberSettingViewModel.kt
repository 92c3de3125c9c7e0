package com.zalnevik.imkotlin.ui.main.message.viewmodel

import android.app.Application
import android.databinding.ObservableField
import com.zalnevik.framework.main.mvvm.toast.showToast
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.imkotlin.core.helper.GroupUtil
import com.zalnevik.imkotlin.utils.NetworkUtils

/**
 * function: 管理成员相关设置viewModel
 */
class GroupManageMemberSettingViewModel(application: Application) : BaseViewModel(application) {
    private var groupId: Long = 0
    val isAllowChat = ObservableField<Boolean>(true)

    fun loadGroup(chatId: Long) {
        this.groupId = chatId
        val group = GroupUtil.findFromLocal(chatId.toString())
        group?.let {
            // A viewProfileChatSet of 1 shows as allowed and any other value as not allowed. If
            // the group is not cached locally, the switch keeps its current value, which starts as
            // true.
            isAllowChat.set(it.viewProfileChatSet == 1)
        }
    }

    fun toggleAllowChat() {
        // When offline, only a toast is shown and the switch is left unchanged.
        if (!NetworkUtils.isNetworkConnected()) {
            toast.showToast("当前网络不可用")
            return
        }
        // isAllowChat 判断是否允许，是则需要设置为不允许，value值则为0，否则允许
        val value = if (isAllowChat.get()!!) 0 else 1
        // 是否允许普通成员查看资料并聊天 1:允许  0:不允许
        GroupUtil.largeGroupViewProfileChatSet(groupId, value) {
            // The switch changes only when the callback runs, not when the request is sent, and it
            // is set to the value that was sent.
            isAllowChat.set(value == 1)
        }
    }
}
