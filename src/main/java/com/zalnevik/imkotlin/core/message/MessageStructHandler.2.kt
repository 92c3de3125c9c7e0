package com.zalnevik.imkotlin.core.message

import android.annotation.SuppressLint
import android.util.Log
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.db.Conversation
import com.zalnevik.imkotlin.core.db.Message
import com.zalnevik.imkotlin.core.greet.GreetDispatcher
import com.zalnevik.imkotlin.core.helper.ConversationUtil
import com.zalnevik.imkotlin.core.helper.DbHelper
import com.zalnevik.imkotlin.core.helper.GreetUtil
import com.zalnevik.imkotlin.core.helper.GroupUtil
import com.zalnevik.imkotlin.core.helper.MessageUtil
import com.zalnevik.imkotlin.core.helper.UserUtil
import com.zalnevik.imkotlin.core.user.UserDispatcher
import com.zalnevik.imkotlin.data.packet.Message2
import com.zalnevik.imkotlin.data.packet.PullLastGreetInfoReq
import com.zalnevik.imkotlin.data.packet.PullLastGreetInfoResp
import com.zalnevik.imkotlin.extensions.sendRequest
import com.zalnevik.imkotlin.utils.JsonUtil
import java.util.Date

/**
 * 以下代码将Message2转为Msg可以供本地持久化的messgae
 */
fun updateGroupMsg(it: Message2, content: String) {
    // A missing groupUin skips the group fetch, but saveGroupPreMsg still runs. A non-numeric
    // groupUin makes toLong() throw.
    val groupUin: String? = JsonUtil.getStringValue(content, "groupUin")
    val groupUinLong = groupUin?.toLong()
    groupUinLong?.apply { GroupUtil.getLargeGroupInfo(this) }
    saveGroupPreMsg(it, content)
}

fun saveGroupPreMsg(message: Message2, content: String) {
    // Nothing is saved when content has no groupUin. The notice is filed under that group via
    // belongToId.
    JsonUtil.getStringValue(content, "groupUin")?.apply {
        if (MessageUtil.findMessageById(message.msgId.toString()) != null) Log.d("kxm", "ActionMessageStructHandle,本地已有该消息，不保存")
        val preMsg = Message()
        // The send time is multiplied by 1000 before storing, e.g. 1500 becomes 1500000.
        preMsg.msgSendTime = message.msgSendTime * 1000
        preMsg.msgType = "system"
        preMsg.attribute = ""
        preMsg.senderId = "10000"
        preMsg.receiverId = "10000"
        // The row id reuses the server msgId, so a repeated notice maps to the same stored row.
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
    groupUinLong?.apply { GroupUtil.getLargeGroupDetail(this) }
    saveGroupPreMsg(it, content)
}

fun greetAddFriend(message: Message2, preContent: String) {
    // 更新User此人为好友
    val friend = UserUtil.findFromLocal(JsonUtil.getStringValue(preContent, "uin") ?: "")
    friend?.apply {
        // Status 5 is the value ContactStructHandle assigns and both user converters keep over
        // incoming data.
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
        // The attached message is replaced with an empty Message on every refresh.
        conversation.message = Message()
        // A missing unreadCount gives 0. A non-numeric value makes toInt() throw.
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
