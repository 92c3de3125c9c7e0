/*
 * Backs the detail screen of a large group. It loads the group from the server, or from the local
 * cache when offline, and publishes the name, picture, role flags and a capped member preview into
 * observable fields for data binding. attach must run first: it stores the activity as a weak
 * reference, which finishActivity and quitGroup use, and it reads the sticky and mute flags for
 * the conversation. The navigation methods read groupId and fields filled by loadGroupDetail.
 * toggleMute flips its flag before the server replies and flips it back on error, while
 * toggleSticky only writes locally.
 */
package com.zalnevik.imkotlin.ui.main.message.viewmodel

import android.app.Application
import android.content.Context
import android.content.Intent
import android.databinding.ObservableArrayList
import android.databinding.ObservableField
import android.databinding.ObservableInt

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.zalnevik.framework.im.bean.Message
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.framework.net.http.ResponseObserver
import com.zalnevik.framework.net.transformer.LoadingTransformer
import com.zalnevik.imkotlin.App
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.db.Group
import com.zalnevik.imkotlin.core.db.GroupMember
import com.zalnevik.imkotlin.core.helper.ConversationUtil
import com.zalnevik.imkotlin.core.helper.GroupUtil
import com.zalnevik.imkotlin.core.helper.MessageUtil
import com.zalnevik.imkotlin.core.helper.UserStatusUtil
import com.zalnevik.imkotlin.data.message.SendMessageEvent
import com.zalnevik.imkotlin.data.packet.LargeGroupMemberMsgNotDisturbReq
import com.zalnevik.imkotlin.data.packet.LargeGroupMemberMsgNotDisturbResp
import com.zalnevik.imkotlin.data.packet.UserInfo
import com.zalnevik.imkotlin.extensions.ResultCallback
import com.zalnevik.imkotlin.exception.IMException
import com.zalnevik.imkotlin.ui.chat.GroupInfo
import com.zalnevik.imkotlin.ui.main.message.activity.GroupDetailLargeActivity
import com.zalnevik.imkotlin.utils.NetworkUtils

import io.reactivex.subjects.PublishSubject

import org.greenrobot.eventbus.EventBus

import java.lang.ref.WeakReference

/**
 * large group detail viewModel
 *
 */
class GroupDetailLargeViewModel(application: Application) : BaseViewModel(application) {

    private var groupId: Long = 0
    /**
     * lateinit, so attach has to run before finishActivity or quitGroup touch it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var groupDetailLargeActivity: WeakReference<GroupDetailLargeActivity>
    val group = ObservableField<Group>()
    val groupPicture = ObservableField<String>()
    val members = ObservableArrayList<GroupMember>()
    val stickyFlag = ObservableInt()
    val modifyFlag = ObservableInt()
    val isAdmin = ObservableField(false)
    val isOwner = ObservableField(false)
    val groupName = ObservableField<String>()
    val nickname = ObservableField<String>()
    private val clientPkgBodyComm by lazy { MoClient.getClientPkg() }
    /**
     * Holds the nickName of the stored user info, not an id, and is the fallback value for
     * nickname when the group has no current member.
     */
    private var currentUserId: String? = null

    init {
        // A missing or empty stored JSON leaves currentUserId null, so nickname can also end up
        // null.
        val json = application.getSharedPreferences(
                "Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).getString("SHARED_USER_INFO", null)
        val userInfo = if (json != null && json.isNotEmpty()) {
            Gson().fromJson(json, UserInfo::class.java)
        } else {
            null
        }
        currentUserId = userInfo?.nickName
    }

    fun attach(activity: GroupDetailLargeActivity, id: String) {
        groupDetailLargeActivity = WeakReference(activity)
        loadFlags(id)
    }

    /**
     * The sticky flag changes only when a conversation with this id exists, otherwise it keeps its
     * previous value (0 at first). The mute flag is always re-read.
     */
    fun loadFlags(id: String) {
        val conversation = ConversationUtil.queryConversationById(id)
        if (conversation != null ) {
            stickyFlag.set(conversation.stickyFlag)
        }
        modifyFlag.set(UserStatusUtil.getModifyFlag(id))
    }

    /**
     * load group detail
     */
    fun loadGroupDetail(groupId: Long) {
        this.groupId = groupId
        // Offline, only the cached group is applied and the member preview keeps whatever it held
        // before. Nothing is requested and the method returns after the toast.
        if (!NetworkUtils.isNetworkConnected()) {
            val cacheGroup = GroupUtil.findFromLocal(groupId.toString())
            if (cacheGroup != null) {
                applyGroup(cacheGroup)
            }
            toast.showToast("当前网络不可用")
            return
        }
        GroupUtil.getLargeGroupDetail(groupId) {
            applyGroup(it)
            // bind member data
            members.clear()
            val memberData = it.groupMemeberList!!
            // Relies on applyGroup having just set isAdmin and isOwner from the fresh group, so
            // the role check must come after that call.
            val adminFlag = isAdmin.get()!! || isOwner.get()!!
            // Admins see at most 9 members plus an invite cell, others at most 10. For example, 15
            // members give 9 plus invite, 10 give 9 plus invite, 7 give 7 plus invite, and for a
            // non-admin 12 give 10.
            when {
                adminFlag -> {
                    if (memberData.size >= 10) {
                        members.addAll(memberData.subList(0, 9))
                    } else {
                        members.addAll(memberData)
                    }
                    // A placeholder member that carries only an alias, so the grid can render an
                    // invite cell after the real members.
                    val member = GroupMember()
                    member.alias = "邀请"
                    members.add(member)
                }
                !adminFlag -> {
                    if (memberData.size > 10) {
                        members.addAll(memberData.subList(0, 10))
                    } else {
                        members.addAll(memberData)
                    }
                }
            }
            // Re-reads the mute flag after a refresh, since it is keyed by the group id just
            // stored.
            modifyFlag.set(UserStatusUtil.getModifyFlag(this.groupId.toString()))
        }
    }

    /**
     * nickname first takes currentUserId and is then overwritten by the member alias. If
     * currentMember is null, isAdmin and isOwner keep their earlier values.
     */
    private fun applyGroup(it: Group) {
        group.set(it)
        groupPicture.set(it.picture)
        nickname.set(currentUserId)
        it.currentMember?.apply {
            nickname.set(alias)
            // memberType 1 marks the owner (creator) and 2 an admin, as the other group screens
            // and the server read it; any other value clears both.
            isAdmin.set(memberType == 2)
            isOwner.set(memberType == 1)
        }
        groupName.set(it.name)
    }

    /**
     * open group info
     */
    fun openCreateGroupInfo() {
        // Passes the group name and picture set by applyGroup, so it expects loadGroupDetail to
        // have filled them.
        ARouter.getInstance().build("/create_group/info")
                .withString("chat_id", groupId.toString())
                .withString("AR_BUNDLE_NICKNAME", groupName.get()!!)
                .withString("AR_BUNDLE_IMG", groupPicture.get()!!)
                .withString("AR_BUNDLE_FROM_GROUP", "AR_BUNDLE_FROM_GROUP")
                .navigation()
    }

    /**
     * open name edit
     */
    fun openNameEdit() {
        // Hands over the user's alias in this group (nickname) as the text to edit.
        ARouter.getInstance().build("/group_detail/name_edit")
                .withLong("AR_BUNDLE_CHAT_ID", groupId)
                .withString("AR_BUNDLE_INTRO_INFO", nickname.get()!!)
                .navigation()
    }

    /**
     * open member list
     */
    fun openMemberList() {
        ARouter.getInstance().build("/group_detail/member")
                .withLong("AR_BUNDLE_CHAT_ID", groupId)
                .navigation()
    }

    /**
     * open group manage
     */
    fun openGroupManage() {
        ARouter.getInstance().build("/group_manage/index")
                .withLong("AR_BUNDLE_CHAT_ID", groupId)
                .navigation()
    }

    /**
     * clear chat history
     */
    fun clearChatHistory() {
        // Clears the stored messages keyed by the group id string. The success toast follows
        // without checking any result.
        MessageUtil.clearUserMessage(groupId.toString())
        toast.showToast("聊天记录清除成功")
    }

    /**
     * 群申请
     */
    fun openGroupJoinDirect() {
        // join_by 0 marks a direct application and 1 an invitation. This variant requires the
        // group to be loaded, while the invite variant silently does nothing when it is not.
        ARouter.getInstance().build("/group_manage/group_join")
                .withInt("join_by", 0)
                .withParcelable("join_group", GroupInfo(group.get()!!))
                .navigation()
    }

    /**
     * 群邀请
     */
    fun openGroupJoinByInvite() {
        val group = this.group.get()
        if (group != null) {
            ARouter.getInstance().build("/group_manage/group_join")
                    .withInt("join_by", 1)
                    .withParcelable("join_group", GroupInfo(group))
                    .navigation()
        }
    }

    /**
     * modify disturb flag
     */
    fun toggleMute() {
        // Any value other than 1 becomes 1, so 0 goes to 1 and 1 goes to 0. The UI changes before
        // the server answers.
        when (modifyFlag.get()) {
            1 -> modifyFlag.set(0)
            else -> modifyFlag.set(1)
        }

        // The request carries the already flipped value, which is the state being asked for.
        val req = LargeGroupMemberMsgNotDisturbReq(MoClient.getClientPkg(), groupId, modifyFlag.get())
        // The new flag is saved locally only after the server confirms it.
        val onSuccess: (Message<LargeGroupMemberMsgNotDisturbResp>) -> Unit = {
            UserStatusUtil.modifyDisturbFlag(groupId, modifyFlag.get())
        }
        // Undoes the optimistic flip, stores the restored value locally, and shows the server
        // message or a default text.
        val onError: (IMException) -> Unit = { e ->
            if (modifyFlag.get() == 1) {
                modifyFlag.set(0)
            } else {
                modifyFlag.set(1)
            }
            UserStatusUtil.modifyDisturbFlag(groupId, modifyFlag.get())
            toast.showToast(e.message ?: "设置消息免打扰失败")
        }
        // the request goes out over the event bus, its response comes back through the subject
        val subject = PublishSubject.create<Message<LargeGroupMemberMsgNotDisturbResp>>()
        // The subscription is made before the event is posted because a PublishSubject does not
        // replay, so a response emitted earlier would be lost.
        subject.compose(LoadingTransformer<Message<LargeGroupMemberMsgNotDisturbResp>>(true))
                .subscribe(ResponseObserver(ResultCallback<LargeGroupMemberMsgNotDisturbResp, Message<LargeGroupMemberMsgNotDisturbResp>>(onSuccess, onError, {})))
        EventBus.getDefault().post(SendMessageEvent(req, subject))
    }

    /**
     * modify sticky flag
     */
    fun toggleSticky() {
        // Writes only to the local conversation, with no server call and nothing to roll back.
        when (stickyFlag.get()) {
            1 -> stickyFlag.set(0)
            else -> stickyFlag.set(1)
        }
        ConversationUtil.modifyStickyFlag(groupId, stickyFlag.get())
    }

    fun finishActivity() {
        groupDetailLargeActivity.get()?.finish()
    }

    /**
     * 退出群组 -- > main
     */
    fun quitGroup() {
        // Runs only after a successful quit: it blanks the two stored chat and group parameters,
        // then returns to the main screen with NEW_TASK and CLEAR_TOP, using the activity as the
        // context.
        GroupUtil.quitLargeGroup(groupId) {
            App.getContext().getSharedPreferences(
                    "Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).edit()
                    .putString("SHARED_IM_CHAT_ID_PARAMS", "").apply()
            App.getContext().getSharedPreferences(
                    "Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).edit()
                    .putString("SHARED_IM_ADD_GROUP_PARAMS", "").apply()
            ARouter.getInstance().build("/main/index")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigation(groupDetailLargeActivity.get())
        }

    }
}
