/*
 * Turns a stored Message into a SendLargeGroupMsgReq. Both paths take the client package from
 * MoClient, use receiverId as the group id and localId as the send time. Each serialises a
 * MessageBean of type and data to JSON.
 */
package com.zalnevik.imkotlin.core.build

import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.db.Message
import com.zalnevik.imkotlin.data.packet.SendLargeGroupMsgReq
import com.zalnevik.imkotlin.utils.JsonUtil

/**
 * 构建大群包体
 */
object GroupMessageReqBuild {
    fun buildLargeGroupMsg(message: Message): SendLargeGroupMsgReq {
        // The match is the exact string "text"; every other value, unknown ones included, goes to
        // the media path.
        return when (message.msgType) {
            "text" -> buildLargeGroupMsgTextReq(message)
            else -> buildLargeGroupMsgMediaReq(message)
        }
    }

    private fun buildLargeGroupMsgTextReq(message: Message): SendLargeGroupMsgReq {
        val clientPkg = MoClient.getClientPkg()
        // toLong throws NumberFormatException when receiverId is not numeric, so a non-numeric
        // receiver fails the whole build.
        val groupId: Long = message.receiverId.toLong()
        val sendTime: Long = message.localId
        val dataBeanText: MessageReqBuild.MessageBean.DataBean =
            MessageReqBuild.MessageBean.DataBean(message.content, null)
        // Text messages carry no media attribute, so the DataBean's second field is null.
        val messageContent: String = JsonUtil.toJson(MessageReqBuild.MessageBean("text", dataBeanText))
        return SendLargeGroupMsgReq(clientPkg, groupId, sendTime, messageContent)
    }

    private fun buildLargeGroupMsgMediaReq(message: Message): SendLargeGroupMsgReq {
        val clientPkg = MoClient.getClientPkg()
        val groupId: Long = message.receiverId.toLong()
        val sendTime: Long = message.localId
        val msgType: String = message.msgType
        val content: String = message.content
        val attribute: String = message.attribute
        // The attribute must be JSON matching MediaAttribute; the message's own msgType is sent
        // unchanged as the bean type.
        val mediaAttribute = JsonUtil.fromJson(attribute, MediaAttribute::class.java)
        val dataBeanImg = MessageReqBuild.MessageBean.DataBean(content, mediaAttribute)
        val messageContent: String = JsonUtil.toJson(MessageReqBuild.MessageBean(msgType, dataBeanImg))
        return SendLargeGroupMsgReq(clientPkg, groupId, sendTime, messageContent)
    }

}
