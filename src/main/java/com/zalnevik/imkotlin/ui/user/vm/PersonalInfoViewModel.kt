/*
 * Backs a contact's profile screen by holding the shown user and two 0/1 flags, pin-to-top and
 * do-not-disturb, as observable fields a bound view can read. Call loadUser first: every action
 * reads the user field and does nothing with it while it is null. loadUser fills the user twice,
 * first from the local copy and then from the server. It also seeds both flags from the local
 * conversation and status helpers.
 */
package com.zalnevik.imkotlin.ui.user.vm

import android.app.Application
import android.content.Context
import android.databinding.ObservableField
import android.databinding.ObservableInt

import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.framework.net.transformer.SchedulerTransformer
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.db.User
import com.zalnevik.imkotlin.core.helper.ConversationUtil
import com.zalnevik.imkotlin.core.helper.MessageUtil
import com.zalnevik.imkotlin.core.helper.UserStatusUtil
import com.zalnevik.imkotlin.core.user.UserInfoStructHandle
import com.zalnevik.imkotlin.data.packet.RemoveUnilateralFriendReq
import com.zalnevik.imkotlin.data.packet.SendGreetReq
import com.zalnevik.imkotlin.data.packet.SetUserMesgNotDisturbReq
import com.zalnevik.imkotlin.extensions.execute
import com.zalnevik.imkotlin.extensions.send

class PersonalInfoViewModel(application: Application) : BaseViewModel(application) {
    private val user = ObservableField<User>()
    /**
     * Stays 0 when there is no local conversation for the user, because loadUser only sets it from
     * a conversation it finds.
     */
    private val stickyFlag = ObservableInt() // 是否置顶
    private val disturbFlag = ObservableInt() // 是否免打扰

    fun getUser() = user

    fun getStickyFlag() = stickyFlag

    fun getDisturbFlag() = disturbFlag

    /**
     * Both requests write the same user field, so the view shows whichever result emits last. The
     * do-not-disturb flag is read again after the server reply.
     */
    fun loadUser(uin: String) {
        val conversation = ConversationUtil.queryConversationById(uin)
        if (conversation != null) {
            stickyFlag.set(conversation.stickyFlag)
        }
        disturbFlag.set(UserStatusUtil.getModifyFlag(uin))
        MoClient.userManager.getUserInfo(uin)
                .compose(SchedulerTransformer())
                .compose(bindToLifecycle())
                .subscribe {
                    user.set(it)
                }

        MoClient.userManager.fetchServerUserInfo(uin)
                .compose(SchedulerTransformer())
                .compose(bindToLifecycle())
                .subscribe({
                    user.set(UserInfoStructHandle.convert(it))
                    getDisturbFlag().set(UserStatusUtil.getModifyFlag(uin))
                }, {
                    // The local copy stays shown when the server copy cannot be fetched.
                })
    }

    /**
     * 切换消息置顶
     */
    fun toggleSticky() {
        // Any value other than 1 counts as off, so 0 becomes 1 and 1 becomes 0. The flag flips
        // even with no user loaded; only the stored update is skipped then.
        if (stickyFlag.get() == 1) {
            stickyFlag.set(0)
        } else {
            stickyFlag.set(1)
        }
        user.get()?.let {
            ConversationUtil.modifyStickyFlag(it.id.toLong(), stickyFlag.get())
        }
    }

    /**
     * 删除好友
     */
    fun deleteFriend() {
        // On success the profile is fetched again so the shown friend status updates. A
        // shared-preferences flag is also set to ask for the contact list to be loaded again.
        user.get()?.let {
            // The full id is kept for the refetch below.
            val friendId = it.id
            // The full id is sent
            RemoveUnilateralFriendReq(MoClient.getClientPkg(), if (it.id.length > 10) {
                        it.id
                    } else {
                        it.id
                    }.toLong())
                        .execute(this, {
                            toast.showToast("删除好友成功")
                            MoClient.userManager.fetchServerUserInfo(friendId)
                                    .compose(SchedulerTransformer())
                                    .compose(bindToLifecycle())
                                    .subscribe {
                                        user.set(UserInfoStructHandle.convert(it))
                                    }

                            // 需要拉取好友
                            val editor = getApplication<Application>().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).edit()
                            editor.putBoolean("SHARED_NEED_LOAD_CONTACT", true)
                            editor.apply()
                        },{
                            toast.showToast(it.message?:"删除好友失败")
                        })
        }

    }

    /**
     * 添加好友
     */
    fun addFriend() {
        // Compares the user id string with the client's own id, and a match stops before any
        // request is sent. The return leaves addFriend itself, since let is inline.
        user.get()?.let { it ->
            if (it.id == MoClient.getUserId())  {
                toast.showToast("不能添加自己为好友")
                return
            }

            SendGreetReq(MoClient.getClientPkg(), it.id.toLong(), "请求添加好友")
                    .execute(this, {
                        toast.showToast("申请成功")
                    },{
                        toast.showToast(it.message?:"添加好友失败")
                    })
        }
    }

    /**
     * 跳转聊天窗口
     */
    fun openChat() {
        // Passes the user id as a string extra under "chat_id" and does nothing when no user is
        // loaded.
        user.get()?.let { user ->
            ARouter.getInstance().build("/chat/user")
                    .withString("chat_id", user.id.toString())
                    .navigation()
        }
    }

    /**
     * 切换消息免打扰
     */
    fun setMsgSlience() {
        // The flag flips before the request is sent. On failure the error handler flips it back
        // and writes the restored value to the local status store, so the view and the store agree
        // again.
        if (disturbFlag.get() == 1) {
            disturbFlag.set(0)
        } else {
            disturbFlag.set(1)
        }
        user.get()?.let { person ->
            SetUserMesgNotDisturbReq(MoClient.getClientPkg(), person.id.toLong(),disturbFlag.get())
                    .send({
                       UserStatusUtil.modifyDisturbFlag(person.id.toLong(), disturbFlag.get())
                    },{
                        if (disturbFlag.get() == 1) {
                            disturbFlag.set(0)
                        } else {
                            disturbFlag.set(1)
                        }
                        UserStatusUtil.modifyDisturbFlag(person.id.toLong(), disturbFlag.get())
                        toast.showToast(it.message?:"设置消息免打扰失败")
                    })
        }
    }

    /**
     * 清空和联系人之间的消息
     */
    fun clearMessages(belongToId: String) {
        // The loaded user only gates the call; the messages cleared are picked by belongToId, not
        // by the user field.
        if (user.get() !== null) {
            MessageUtil.clearUserMessage(belongToId)
        }
    }
}
