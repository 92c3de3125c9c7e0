/*
 * Processes one batch of Message2 packets in order. Ordinary messages become Message rows that are
 * collected and saved together at the end, while each system notice is acted on as soon as it is
 * reached. Ordinary message ids are queued into chunks of at most 50, which are acknowledged after
 * the loop. Every chunk is sent under the belongToId of the last ordinary message handled. Each
 * system notice is acknowledged on its own inside systemMessagesHandle. The top-level functions
 * below turn group, friend and greet notices into local records or server requests. The handler's
 * fields are never reset, so they hold the state of a single run.
 */
package com.zalnevik.imkotlin.core.message

import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.db.Message
import com.zalnevik.imkotlin.core.group.GroupDispatcher
import com.zalnevik.imkotlin.core.helper.DbHelper
import com.zalnevik.imkotlin.core.helper.GroupUtil
import com.zalnevik.imkotlin.core.helper.MessageUtil
import com.zalnevik.imkotlin.data.message.MessageUtils
import com.zalnevik.imkotlin.data.packet.Message2
import com.zalnevik.imkotlin.ui.chat.PushType
import com.zalnevik.imkotlin.utils.JsonUtil
import com.xm.xlog.XLog
import org.greenrobot.eventbus.EventBus
import android.annotation.SuppressLint
import android.util.Log
import com.zalnevik.imkotlin.core.db.Conversation
import com.zalnevik.imkotlin.core.greet.GreetDispatcher
import com.zalnevik.imkotlin.core.helper.ConversationUtil
import com.zalnevik.imkotlin.core.helper.GreetUtil
import com.zalnevik.imkotlin.core.helper.UserUtil
import com.zalnevik.imkotlin.core.user.UserDispatcher
import com.zalnevik.imkotlin.data.packet.PullLastGreetInfoReq
import com.zalnevik.imkotlin.data.packet.PullLastGreetInfoResp
import com.zalnevik.imkotlin.extensions.sendRequest
import java.util.Date

/**
 * 结构消息处理，负责消息的入库等工作
 **/
class MessageStructHandler(val dstUin: Long, val chatType: Int, val list: Array<out Message2>) : Runnable {
    /**
     * arrivals holds closed chunks of message ids; arrival is the chunk currently being filled.
     */
    private val arrivals = ArrayList<ArrayList<Long>>()
    private var arrival = ArrayList<Long>()
    /**
     * Overwritten by every ordinary message, so all chunks are acknowledged under the conversation
     * of the last one.
     */
    private var belongToId = ""
    private val messages = ArrayList<Message>()
    override fun run() {
        for (it in list) {
            if (JsonUtil.getStringValue(it.content,"msgType") == "system") {
                systemMessagesHandle(it)
            } else {
                useMessagesHandle(it)
            }
        }
        // Adds the partly filled last chunk; without this step, ids after the last 50-id boundary
        // would never be acknowledged.
        if (arrival.size > 0){
            arrivals.add(arrival)
        }
        if (arrivals.size > 0) {
            for (delivered in arrivals) {
                MoClient.chatManager.sendMessageArrival(belongToId, delivered, type = chatType)
            }
        }
        // Only ordinary messages are saved here; the system-notice helpers save their own rows
        // directly.
        if (messages.size > 0) {
            XLog.d("save message!!!")
            DbHelper.getInstance().save(Message::class.java, *messages.toTypedArray())
        }
    }

    //添加每条消息成功到达通知
    private fun addSendArrival(msgId: Long) {
        // A chunk is closed when the 51st id comes in. For example, 120 ids give chunks of 50 and
        // 50 here, and run adds the final 20.
        if (arrival.size >= 50) {
            arrivals.add(arrival)
            arrival = ArrayList()
        }
        arrival.add(msgId)
    }

    /**
     * 普通消息的处理
     * */
    private fun useMessagesHandle(it: Message2) {
        // nickName and smallAvatarUrl are set only when the row is new; an existing row keeps its
        // stored values.
        val findMessageById = MessageUtil.findMessageById(it.msgId.toString())
        val msg = if (findMessageById == null) {
            Message().apply {
                id = it.msgId.toString()
                chatType = this@MessageStructHandler.chatType
                nickName = it.nickName
                smallAvatarUrl = it.smallAvatarUrl
            }
        } else {
            findMessageById
        }
        msg.msgType = JsonUtil.getStringValue(it.content,"msgType")
        val data = JsonUtil.getStringValue(it.content,"data")
        // Returning here skips both messages and addSendArrival, so the packet is neither saved
        // nor acknowledged.
        if (data == null) {
            return
        }
        // Only "text" keeps its text; media types get fixed summary labels, and any other type
        // stores the raw data string.
        msg.content = when (msg.msgType) {
            "text" -> {
                JsonUtil.getStringValue(data,"content")
            }
            "picture" -> {
                "[图片]"
            }
            "gif" -> {
                "[图片]"
            }
            "vedio" -> {
                "[视频]"
            }
            "voice" -> {
                "[语音]"
            }
            "location" -> {
                "[位置]"
            }
            else -> data
        }
        msg.senderId = it.srcUin.toString()
        msg.receiverId = it.dstUin.toString()

        // Same rule as for saving: group (chatType 2) messages belong to dstUin; otherwise they
        // belong to whichever of srcUin and dstUin is not the current user.
        msg.belongToId = if (msg.chatType == 2) {
            dstUin.toString()
        } else if (MoClient.getUserId() == it.srcUin.toString()) {
            it.dstUin.toString()
        } else {
            it.srcUin.toString()
        }
        msg.attribute = JsonUtil.getStringValue(data,"attribute")
        msg.status = 4
        msg.msgSendTime = it.msgSendTime.toLong() * 1000
        messages.add(msg)
        this.belongToId = msg.belongToId
        // The id was built from msgId, so it parses back to the same Long.
        addSendArrival(msg.id.toLong())
    }

    private fun systemMessagesHandle(it: Message2) {
        // A system message without data is skipped.
        val data = JsonUtil.getStringValue(it.content,"data") ?: return
        val content = JsonUtil.getStringValue(data,"content")
        when (JsonUtil.getStringValue(data,"pushType")) {
            "banned_large_group_mem",
            "update_large_group_title_or_icon",
            "update_large_group_member_say",
            "update_large_group_view_profile_chat_set" -> {
                // Group notices need content because groupUin and prompt are read from it;
                // returning here also skips the acknowledgement at the end.
                if (content.isNullOrEmpty()) return
                updateGroupMsg(it, content)
            }
            "add_large_group_admin",
            "remove_large_group_admin",
            "quit_large_group" -> {
                if (content.isNullOrEmpty()) return
                updateGroupMsg(it, content)
                EventBus.getDefault().post(MessageUtils())
            }
            "add_large_group_mem" -> {
                if (content.isNullOrEmpty()) return
                createJoinGroupMemMsg(it, content)
                EventBus.getDefault().post(MessageUtils())
            }
            "remove_large_group_mem" -> {
                if (content.isNullOrEmpty()) return
                // The prompt is stored as a system message first; the membership check that
                // follows runs asynchronously.
                saveGroupPreMsg(it, content)
                //判断自己是否仍是群成员
                val groupUin = JsonUtil.getStringValue(content,"groupUin")
                groupUin?.let {
                    val uinList = arrayListOf<Long>()
                    uinList.add(MoClient.getUserId().toLong())
                    // Asks the server with a one-element list holding the current user's uin. An
                    // empty uinList in the reply means the user was removed, so the local group is
                    // deleted; otherwise the group info is refreshed. Errors are only logged.
                    GroupUtil.queryUserIsInLargeGroup(it.toLong(), uinList.size, uinList, false).subscribe({fe ->
                        //被移出群成员
                        if (fe.uinList.isEmpty()){
                            //从本地拿到群信息
                            val group = GroupUtil.findFromLocal(groupUin)
                            group?.let {gp ->
                                GroupDispatcher.delete(gp)
                            }
                        }else{
                            //仍是群成员，刷新群信息
                            GroupUtil.getLargeGroupInfo(groupUin.toLong())
                            EventBus.getDefault().post(MessageUtils())
                        }
                    }, { e -> Log.e("MessageStructHandler", "queryUserIsInLargeGroup failed", e) })

                }
            }
            //更新用户名称
            "update_user_nickname" -> {
                updateUserNickName()
            }

            //语音视频通话
            "accept_audio_call",
            "cancel_audio_call",
            "end_audio_call",
            "reject_audio_call",
            "timeout_audio_call" -> {
                // All call state changes post the same PushType event with an empty string.
                EventBus.getDefault().post(PushType(""))
            }
            "start_audio_call" -> {
                // Opens the voice chat screen with the current user as the receiver.
                ARouter.getInstance().build("/voice_chat/index")
                        .withBoolean("AR_BUNDLE_IS_SENDER", false)
                        .navigation()
            }

            "has_new_greet" -> {
                XLog.i("HasNewGreetAsk", "$content")
                // The greet conversation is built only when the notice has content.
                content?.let { createGreetConversation(it) }
            }
            "add_friend" -> {
                XLog.i("GreetAddFriendAsk", "结识加好友通知")
                content?.let { c -> greetAddFriend(it, c) }
            }
        }
        // Any system notice that gets past the data check ends here, including unmatched
        // pushTypes. If its content carries a groupUin, it is acknowledged under that group;
        // otherwise it is acknowledged under "10000", the same id the helpers use as the system
        // sender.
        val groupUin = content?.let { JsonUtil.getStringValue(it,"groupUin") }
        if (groupUin.isNullOrEmpty()) {
            MoClient.chatManager.sendMessageArrival("10000", *arrayOf(it.msgId.toString()), type = chatType)
        } else {
            MoClient.chatManager.sendMessageArrival(groupUin, *arrayOf(it.msgId.toString()), type = chatType)
        }

    }

}

/**
 * 以下代码将Message2转为Msg可以供本地持久化的messgae
 */
fun updateGroupMsg(it: Message2, content: String) {
    // Refreshes the group info when groupUin is present, then stores the notice text.
    val groupUin: String? = JsonUtil.getStringValue(content, "groupUin")
    val groupUinLong = groupUin?.toLong()
    groupUinLong?.apply { GroupUtil.getLargeGroupInfo(this) }
    saveGroupPreMsg(it, content)
}

fun saveGroupPreMsg(message: Message2, content: String) {
    // Nothing is saved without a groupUin. The row belongs to the group, uses "10000" as both
    // sender and receiver, and its content is the prompt or an empty string.
    JsonUtil.getStringValue(content, "groupUin")?.apply {
        if (MessageUtil.findMessageById(message.msgId.toString()) != null) Log.d("kxm", "ActionMessageStructHandle,本地已有该消息，不保存")
        val preMsg = Message()
        // Converts seconds to milliseconds.
        preMsg.msgSendTime = message.msgSendTime * 1000
        preMsg.msgType = "system"
        preMsg.attribute = ""
        preMsg.senderId = "10000"
        preMsg.receiverId = "10000"
        preMsg.id = message.msgId.toString()
        preMsg.belongToId = this
        preMsg.content = JsonUtil.getStringValue(content, "prompt") ?: ""
        DbHelper.getInstance().save(Message::class.java, preMsg)
    }
}

@SuppressLint("CheckResult")
fun createJoinGroupMemMsg(it: Message2, content: String) {
    val groupUin: String? = JsonUtil.getStringValue(content, "groupUin")
    val groupUinLong = groupUin?.toLong()
    // Fetches the group detail instead of the group info that updateGroupMsg requests, then stores
    // the notice the same way.
    groupUinLong?.apply { GroupUtil.getLargeGroupDetail(this) }
    saveGroupPreMsg(it, content)
}

fun greetAddFriend(message: Message2, preContent: String) {
    // 更新User此人为好友
    val friend = UserUtil.findFromLocal(JsonUtil.getStringValue(preContent, "uin") ?: "")
    // The contact is marked with userStatus 5 and redispatched only if it already exists locally.
    friend?.apply {
        this.userStatus = 5
        UserDispatcher.dispatch(this)
    }

    // 插入通告记录
    Message().apply {
        this.status = 4
        this.senderId = "10000"
        this.receiverId = "10000"
        this.msgSendTime = message.msgSendTime * 1000
        this.msgType = "system"
        this.id = message.msgId.toString()
        this.belongToId = JsonUtil.getStringValue(preContent, "uin") ?: ""
        this.content = JsonUtil.getStringValue(preContent, "prompt") ?: ""
        this.attribute = ""

        // 发送回执
        val read = arrayListOf(this.id)
        MoClient.chatManager.sendMessageArrival(this.belongToId, *read.toTypedArray(), type = 1)

        // 更新本地数据库
        MessageDispatcher.dispatch(this)
    }
}

fun createGreetConversation(preContent: String) {
    val request = PullLastGreetInfoReq(
        MoClient.getClientPkg()
    )
    // On success, the user and the greet are dispatched first. Then the fixed conversation
    // "100000" is created or updated with preContent as its content, a blank Message, and the
    // current time. Failures are ignored.
    request.sendRequest<PullLastGreetInfoResp>({ responseMessage ->
        val greetInfo = responseMessage.baseBody.greetInfo
        greetInfo.userInfo.apply { UserDispatcher.dispatch(this) }
        val greet = GreetUtil.greetWrapper(greetInfo)
        GreetDispatcher.dispatch(greet)

        // 更新本地Conversation
        val greetConversation = ConversationUtil.findFromLocal("100000")
        val conversation = greetConversation ?: Conversation()
        conversation.id = "100000"
        conversation.title = "我的招呼"
        conversation.content = preContent
        conversation.message = Message()
        // A missing unreadCount counts as 0.
        val unreadCount = JsonUtil.getStringValue(preContent, "unreadCount")?.toInt() ?: 0
        conversation.unReadCount = unreadCount
        conversation.modifyAt = Date()
        DbHelper.getInstance()
            .save(
                Conversation::class.java,
                conversation
            )
    }, {})
}

fun updateUserNickName() {
}
