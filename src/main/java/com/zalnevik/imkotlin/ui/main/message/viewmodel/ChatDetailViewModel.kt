/*
 * Holds the UI state of the chat info screen for one peer: edit mode, the sticky flag, the
 * visibility of more options, and the peer's User record. loadUserInfo seeds the sticky flag from
 * the stored conversation and fetches the user asynchronously. toggleStickyFlag and
 * clearChatMessages change storage only after that user has arrived. init sets each boolean to
 * false and the flag to 0, and the toggles' non-null reads depend on those defaults.
 */
package com.zalnevik.imkotlin.ui.main.message.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.databinding.ObservableField
import android.databinding.ObservableInt
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.framework.net.transformer.SchedulerTransformer
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.db.Conversation
import com.zalnevik.imkotlin.core.db.User
import com.zalnevik.imkotlin.core.helper.ConversationUtil
import com.zalnevik.imkotlin.core.helper.MessageUtil
import com.zalnevik.imkotlin.data.api.SocialApi

class ChatDetailViewModel(application: Application, api: SocialApi) : BaseViewModel(application) {

    private val userApi = api

    // 聊天信息页面编辑状态,默认不编辑
    private val editMode = ObservableField<Boolean>()
    // 是否静音模式
    private val silentMode = ObservableField<Boolean>()
    // 是否置顶
    private val stickyFlag = ObservableInt()
    // 更多选项的可见状态
    private val moreVisible = ObservableField<Boolean>()
    // 聊天对象
    private val currentUser = ObservableField<User>()


    // 会话
    private val conversation = ObservableField<Conversation>()

    init {
        editMode.set(false)
        silentMode.set(false)
        // stickyFlag uses 1 for pinned and 0 for not pinned.
        stickyFlag.set(0)
        moreVisible.set(false)
    }

    fun getEditMode(): ObservableField<Boolean> {
        return editMode
    }

    fun getStickyFlag(): ObservableInt {
        return stickyFlag
    }

    fun getMoreVisible(): ObservableField<Boolean> {
        return moreVisible
    }

    fun getCurrentUser(): ObservableField<User> {
        return currentUser
    }

    @SuppressLint("CheckResult")
    fun loadUserInfo(uid: Long) {
        // With no stored conversation for uid, stickyFlag keeps its current value.
        ConversationUtil.queryConversationById(uid.toString())?.let {
            stickyFlag.set(it.stickyFlag)
        }
        // Errors are only printed, and currentUser then stays null.
        MoClient.userManager.getUserInfo(uid.toString())
            .compose(SchedulerTransformer())
            .compose(bindToLifecycle())
            .subscribe({
                currentUser.set(it)
            }, {
                it.printStackTrace()
            })
    }

    fun toggleEditMode() {
        // Relies on init having set editMode, or the non-null assertion throws.
        if (editMode.get()!!) {
            editMode.set(false)
        } else {
            editMode.set(true)
        }
    }

    fun toggleStickyFlag() {
        // Any value other than 1, including 0, becomes 1.
        if (stickyFlag.get() == 1) {
            stickyFlag.set(0)
        } else {
            stickyFlag.set(1)
        }
        // If the user is not loaded yet, the flag changes only in memory and is not saved.
        currentUser.get()?.let {
            ConversationUtil.modifyStickyFlag(it.id.toLong(), stickyFlag.get())
        }
    }

    fun toggleMoreVisible() {
        if (moreVisible.get()!!) {
            moreVisible.set(false)
        } else {
            moreVisible.set(true)
        }
    }

    fun clearChatMessages(belongToId: String) {
        // Messages are cleared by belongToId, not by the user's id; the loaded user only gates the
        // call.
        currentUser.get()?.let {
            MessageUtil.clearUserMessage(belongToId)
        }
    }
}
