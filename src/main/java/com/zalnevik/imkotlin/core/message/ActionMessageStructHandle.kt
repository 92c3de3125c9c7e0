/*
 * Turns a batch of action notices (Message2 packets) into local effects and then tells the server
 * they arrived. run() reads each packet's content JSON, takes "content" and "pushType" from its
 * "data" object, and branches on pushType. Call-state notices post a PushType event. Group notices
 * refresh group data and store a system Message through MessageDispatcher. Greet and friend
 * notices update users, greets and the greet conversation. Each packet that gets past its branch
 * has its msgId grouped by the "groupUin" in its content; after the loop, arrivals go out once
 * under "10000" with type 1 and once per group with type 2. Some branches also send their own
 * arrival under the sender's uin.
 */
package com.zalnevik.imkotlin.core.message

import android.annotation.SuppressLint
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.net.transformer.LoadingTransformer
import com.zalnevik.framework.net.http.ResponseObserver
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.db.Conversation
import com.zalnevik.imkotlin.core.db.Message
import com.zalnevik.imkotlin.core.greet.GreetDispatcher
import com.zalnevik.imkotlin.core.group.GroupDispatcher
import com.zalnevik.imkotlin.core.helper.ConversationUtil
import com.zalnevik.imkotlin.core.helper.DbHelper
import com.zalnevik.imkotlin.core.helper.GreetUtil
import com.zalnevik.imkotlin.core.helper.GroupUtil
import com.zalnevik.imkotlin.core.helper.MessageUtil
import com.zalnevik.imkotlin.core.helper.UserUtil
import com.zalnevik.imkotlin.core.user.UserDispatcher
import com.zalnevik.imkotlin.data.message.MessageUtils
import com.zalnevik.imkotlin.data.message.SendMessageEvent
import com.zalnevik.imkotlin.data.packet.Message2
import com.zalnevik.imkotlin.data.packet.PullLastGreetInfoReq
import com.zalnevik.imkotlin.data.packet.PullLastGreetInfoResp
import com.zalnevik.imkotlin.extensions.ResultCallback
import com.zalnevik.imkotlin.ui.chat.PushType
import com.zalnevik.imkotlin.ui.main.MainRefreshEvent
import com.zalnevik.imkotlin.utils.JsonUtil
import io.reactivex.subjects.PublishSubject
import org.greenrobot.eventbus.EventBus
import java.util.Date

/**
 * Action消息的本地化
 */
internal class ActionMessageStructHandle(val list: Array<out Message2>) : Runnable {

    override fun run() {
        // msgIds of notices without a groupUin; the set sends a msgId repeated in the batch only
        // once.
        val uin10000MsgArr = HashSet<String>()
        // Maps each groupUin to the set of msgIds to acknowledge for that group after the loop.
        val userGroupMsgArr = HashMap<String, HashSet<String>>()

        // The label lets branches inside the when skip straight to the next packet.
        loop@ for (m2 in list) {
            // A message whose content has no "data" field is skipped.
            val data = JsonUtil.getStringValue(m2.content, "data") ?: continue@loop
            // Both are null when "data" lacks the field; a null pushType falls to the empty else
            // branch, and the packet is still acknowledged.
            val msg = JsonUtil.getStringValue(data, "content")
            val pushType = JsonUtil.getStringValue(data, "pushType")

            Log.d("lyt", "ActionMessageStructHandle---msg: $msg--pushType: $pushType")

            when (pushType) {
                "reject_audio_call",
                "cancel_audio_call",
                "timeout_audio_call",
                "accept_audio_call",
                "end_audio_call" -> {
                    // pushType matched a string literal here, so it is not null.
                    createAudioCallMsg(pushType!!, m2)
                }
                "remove_large_group_mem" -> {//被踢出群聊
                    // continue@loop skips only this message, which is then not acknowledged; later
                    // messages in the batch are still handled. The same holds for the other
                    // empty-content checks.
                    if (msg.isNullOrEmpty()) {
                        continue@loop
                    }
                    saveGroupPreMsg(m2, msg)
                    val gid = JsonUtil.getStringValue(msg, "groupUin")
                    if (gid != null) {
                        // Only the current user's id is queried, so the reply's uinList is either
                        // empty or holds that id.
                        val uinList = arrayListOf<Long>(MoClient.getUserId().toLong())
                        // 查询当前自己是否还在群中
                        GroupUtil.queryUserIsInLargeGroup(gid.toLong(), uinList.size, uinList, false)
                            .subscribe({
                                // An empty uinList is taken to mean the user has left; the local
                                // group record is deleted if one exists.
                                if (it.uinList.isEmpty()) {
                                    GroupUtil.findFromLocal(gid)?.run {
                                        // 从本地移除
                                        GroupDispatcher.delete(this)
                                    }
                                } else {
                                    // 还在群，刷新群成员
                                    GroupUtil.getLargeGroupInfo(gid.toLong())
                                    // 刷新主页面的消息数据
                                    EventBus.getDefault().post(MessageUtils())
                                }
                            }, { e -> Log.e("ActionMessageStructHandle", "queryUserIsInLargeGroup failed", e) })
                    }
                }
                "remove_large_group_admin",
                "quit_large_group",
                "add_large_group_admin" -> {
                    if (msg.isNullOrEmpty()) {
                        continue@loop
                    }
                    // Refreshes the group's info and stores the notice's prompt as a system
                    // message for that group.
                    updateGroupMsg(m2, msg)
                    // 刷新主页面的消息数据
                    EventBus.getDefault().post(MessageUtils())
                }
                "update_user_nickname" -> {
                    updateUserNickName(m2)
                }
                "add_large_group_mem" -> {
                    if (msg.isNullOrEmpty()) {
                        continue@loop
                    }
                    // Fetches the group's detail (not its info) before storing the prompt.
                    createJoinGroupMemMsg(m2, msg)
                    // 刷新主页面的消息数据
                    EventBus.getDefault().post(MessageUtils())
                }
                "start_audio_call" -> {
                    // Opens the call screen as the receiving side, passing the notice's content
                    // (the AudioPreContent JSON: channel key and name, the caller's uin as destId,
                    // nickName) as the pre-content extra the screen reads.
                    ARouter.getInstance().build("/voice_chat/index")
                        .withString("AR_BUNDLE_AUDIO_PRECONTENT", msg)
                        .withBoolean("AR_BUNDLE_IS_SENDER", false)
                        .navigation()
                }
                "has_new_greet" -> {

                    createGreetConversation()
                }
                "add_friend" -> {
                    // With no "content" nothing is done here, but the packet is still acknowledged
                    // under "10000".
                    msg?.let { greetAddFriend(m2, it) }
                }
                "banned_large_group_mem",
                "update_large_group_title_or_icon",
                "update_large_group_member_say",
                "update_large_group_view_profile_chat_set" -> {
                    if (msg.isNullOrEmpty()) {
                        continue@loop
                    }
                    updateGroupMsg(m2, msg)
                }
                else -> {
                }
            }

            // A message reaching here without a "content" field has no groupUin and is
            // acknowledged under "10000".
            val groupUin = msg?.let { JsonUtil.getStringValue(it, "groupUin") }
            // An empty groupUin counts as personal, the same as a missing one.
            if (groupUin.isNullOrEmpty()) {
                // 个人消息
                uin10000MsgArr.add(m2.msgId.toString())
            } else {
                // 群消息集合
                val msgArr = HashSet<String>()
                // The first msgId seen for a group creates its set; later ones join it. Example:
                // three packets for group "55" and one with no groupUin give one type 2 call for
                // "55" with three ids and one type 1 call under "10000".
                if (userGroupMsgArr[groupUin] == null) {
                    msgArr.add(m2.msgId.toString())
                    userGroupMsgArr[groupUin] = msgArr
                } else {
                    userGroupMsgArr[groupUin]?.add(m2.msgId.toString())
                }
            }
        }
        // 向服务器发送已到达的消息
        if (uin10000MsgArr.isNotEmpty()) {
            MoClient.chatManager.sendMessageArrival("10000", *uin10000MsgArr.toTypedArray(), type = 1)
        }

        // 群消息
        for (userGroup in userGroupMsgArr) {
            if (userGroup.value.isNotEmpty()) {
                MoClient.chatManager.sendMessageArrival(userGroup.key, *userGroup.value.toTypedArray(), type = 2)
            }
        }
    }


    /**
     * Acknowledges under the sender's uin at once, then posts the push type on EventBus; unless
     * the content has a groupUin, the packet is also in the "10000" batch.
     */
    private fun createAudioCallMsg(pushType: String, m2: Message2) {
        // 向服务器发送这条消息到达状态
        val msgArr = ArrayList<String>()
        msgArr.add(m2.msgId.toString())
        MoClient.chatManager.sendMessageArrival(m2.srcUin.toString(), *msgArr.toTypedArray(), type = 1)

        EventBus.getDefault().post(PushType(pushType))
    }

    /**
     * Only acknowledges the notice; it makes no local change to any user.
     */
    private fun updateUserNickName(m2: Message2) {
        // 向服务器发送这条消息到达状态
        val msgArr = ArrayList<String>()
        msgArr.add(m2.msgId.toString())
        MoClient.chatManager.sendMessageArrival(m2.srcUin.toString(), *msgArr.toTypedArray(), type = 1)
    }


    /**
     * Without a groupUin neither step has any effect, since saveGroupPreMsg also needs it.
     */
    private fun updateGroupMsg(m2: Message2, msg: String) {
        val gid = JsonUtil.getStringValue(msg, "groupUin")
        if (gid != null) {
            GroupUtil.getLargeGroupInfo(gid.toLong())
        }
        saveGroupPreMsg(m2, msg)
    }

    /**
     * Builds a system Message only when the notice names a group and no message with this msgId is
     * stored yet, so a notice that is delivered again does not add a second row.
     */
    private fun saveGroupPreMsg(m2: Message2, msg: String) {
        val gid = JsonUtil.getStringValue(msg, "groupUin")
        if (gid != null) {
            MessageUtil.findMessageById(m2.msgId.toString())?.run {
                Log.d("lyt", "ActionMessageStructHandle,本地已有该消息，不保存")
                // This return leaves saveGroupPreMsg itself, because run is an inline lambda.
                return
            }
            val t1 = Message().apply {
                // The packet's send time is scaled by 1000 before it is stored; 12 becomes 12000.
                msgSendTime = m2.msgSendTime * 1000
                msgType = "system"
                attribute = ""
                senderId = "10000"
                receiverId = "10000"
                id = m2.msgId.toString()
                belongToId = gid
                content = JsonUtil.getStringValue(msg, "prompt") ?: ""
            }
            // On MessageDispatcher's single-thread executor this save is queued behind the current
            // run(). The lookup above cannot see a copy of the same msgId from earlier in this
            // batch.
            MessageDispatcher.dispatch(t1)
        }
    }

    /**
     * Same as updateGroupMsg, except that it fetches the group detail rather than the info.
     */
    @SuppressLint("CheckResult")
    private fun createJoinGroupMemMsg(m2: Message2, msg: String) {
        val groupUin = JsonUtil.getStringValue(msg, "groupUin")
        if (groupUin != null) {
            GroupUtil.getLargeGroupDetail(groupUin.toLong())
        }
        saveGroupPreMsg(m2, msg)
    }

    /**
     * 同意或拒绝好友请求
     */
    private fun greetAddFriend(m2: Message2, msg: String) {
        // 更新打招呼user关系
        val uin = JsonUtil.getStringValue(msg, "uin")
        // A missing uin is looked up as an empty id; a user not found locally is left unchanged,
        // and a found one gets userStatus 5 and is stored again.
        UserUtil.findFromLocal(uin ?: "")?.run {
            userStatus = 5
            UserDispatcher.dispatch(this)
        }
        // 生成msg
        val t1 = Message()
        // The message is filed under the friend's uin instead of a group, with status 4.
        t1.run {
            status = 4
            senderId = "10000"
            receiverId = "10000"
            msgSendTime = m2.msgSendTime * 1000
            msgType = "system"
            id = m2.msgId.toString()
            belongToId = JsonUtil.getStringValue(msg, "uin") ?: ""
            content = JsonUtil.getStringValue(msg, "prompt") ?: ""
            attribute = ""
        }
        // 向服务器发送这条消息到达状态
        val msgArr = ArrayList<String>()
        msgArr.add(t1.id)
        // The arrival is sent before the message is queued for saving.
        MoClient.chatManager.sendMessageArrival(t1.belongToId, *msgArr.toTypedArray(), type = 1)

        MessageDispatcher.dispatch(t1)
    }

    /**
     * 创建我的招呼
     */
    private fun createGreetConversation() {
        // The request is built from the client package.
        val r = PullLastGreetInfoReq(MoClient.getClientPkg())
        // The response bytes are expected on _s. A PublishSubject does not replay, so it is
        // subscribed before the request is posted at the end.
        val _s = PublishSubject.create<ByteArray>()
        _s.compose(LoadingTransformer<ByteArray>(true))
                .subscribe(ResponseObserver(ResultCallback<PullLastGreetInfoResp, Any>({

                    // Runs on a successful response; the empty error and complete callbacks leave
                    // local data unchanged.
                    val greetInfo = it.baseBody.greetInfo
                    val userInfo = greetInfo.userInfo
                    // 更新打招呼user
                    UserDispatcher.dispatch(userInfo)
                    // 更新打招呼列表
                    GreetDispatcher.dispatch(GreetUtil.greetWrapper(greetInfo))
                    // 更新消息列表
                    var conversation = ConversationUtil.findFromLocal("100000")
                    // Reuses the stored conversation with id "100000" or creates one. Each
                    // response overwrites its title, content, unread count and time, and replaces
                    // its message with an empty Message.
                    if (conversation == null) {
                        conversation = Conversation()
                    }
                    conversation?.run {
                        id = "100000"
                        title = "我的招呼"
                        content = greetInfo.content
                        message = Message()
                        unReadCount = it.baseBody.unreadCount
                        modifyAt = Date()
                    }
                    DbHelper.getInstance().save(Conversation::class.java, *arrayOf(conversation))
                    // Posted after the save, so the main screen's refresh reads the updated
                    // conversation.
                    EventBus.getDefault().post(MainRefreshEvent())
                }, {

                }, {

                })))
        EventBus.getDefault().post(SendMessageEvent(r, _s))
    }

}
