/*
 * Turns a stored Message into the SendMsgReq that goes to the server. build chooses a path by
 * msgType: text messages get a null attribute, and every other type has its stored attribute JSON
 * parsed into a MediaAttribute. Both paths wrap the type, content and attribute in a MessageBean
 * and serialize it to a JSON string as the request content. The destination comes from receiverId
 * and the client package from MoClient.
 */
package com.zalnevik.imkotlin.core.build

import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.db.Message
import com.zalnevik.imkotlin.data.packet.SendMsgReq
import com.zalnevik.imkotlin.utils.JsonUtil

/**
 * des : 发送消息构建者
 */
object MessageReqBuild {
    fun build(message: Message): SendMsgReq {
        // msgType is compared with a string constant, so any type other than TEXT falls to the
        // media path, including an unknown one.
        when (message.msgType) {
            SGMessageType.TEXT -> {
                return buildTextReq(message)
            }
            else -> {
                //其他类型的消息，例如图片，文件,audio,video,json等
                return buildMediaReq(message)
            }
        }
    }

    private fun buildTextReq(message: Message): SendMsgReq {
        return SendMsgReq(
            clientPkgBodyComm = MoClient.getClientPkg(),
            dstUin = message.receiverId.toLong(),
            localId = message.localId,
            content = JsonUtil.toJson(
                MessageBean(
                    msgType = SGMessageType.TEXT,
                    data = MessageBean.DataBean(
                        content = message.content,
                        attribute = null,
                    )
                )
            ),//文本发给服务器的就是文本内容
        )
    }

    /**
     * Shape of the JSON in the request content, {msgType, data: {content, attribute}}. For text
     * messages the attribute is null.
     */
    data class MessageBean(
        val msgType: String,
        val data: DataBean,
    ) {
        class DataBean(
            val content: String,
            val attribute: MediaAttribute?,
        )
    }

    /**
     * The stored msgType is copied unchanged, so the outgoing type always matches the message's
     * own type.
     */
    private fun buildMediaReq(message: Message): SendMsgReq {
        return SendMsgReq(
            clientPkgBodyComm = MoClient.getClientPkg(),
            dstUin = message.receiverId.toLong(),
            localId = message.localId,
            content = JsonUtil.toJson(
                MessageBean(
                    msgType = message.msgType,
                    data = MessageBean.DataBean(
                        content = message.content,
                        attribute = JsonUtil.fromJson(
                            message.attribute,
                            MediaAttribute::class.java
                        ),
                    )
                )
            ),
        )
    }
}
