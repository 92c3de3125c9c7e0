/*
 * Splits a batch of Message2 packets into system notices and ordinary messages, then turns each
 * ordinary one into a Message, reusing the stored row with the same id when there is one. All
 * converted messages are saved in one call, and then callback runs. After that, the system notices
 * go to MessageDispatcher.dispatchActionMsg. Saved message ids are grouped by conversation
 * (belongToId) while converting, so each conversation gets a single sendMessageArrival call.
 */
package com.zalnevik.imkotlin.core.message

import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.db.Message
import com.zalnevik.imkotlin.core.helper.DbHelper
import com.zalnevik.imkotlin.core.helper.MessageUtil
import com.zalnevik.imkotlin.data.packet.Message2
import com.zalnevik.imkotlin.utils.JsonUtil

/**
 * 结构消息拿到新的消息的回调
 **/
class MessageStructCallbackHandler(val dstUin: Long, val chatType: Int, val callback: ()->Unit, val list: Array<Message2>) : Runnable {
    override fun run() {
        val useList = ArrayList<Message2>()
        val systemList = ArrayList<Message2>()
        // Maps belongToId to the ids of messages saved for that conversation; a HashSet means a
        // msgId repeated in the batch is acknowledged once.
        val map = HashMap<String, HashSet<String>>()
        for (it in list) {
            if (JsonUtil.getStringValue(it.content,"msgType") == "system") {
                systemList.add(it)
            } else {
                useList.add(it)
            }
        }
        val messageList = ArrayList<Message>()
        for (it in useList) {
            val findMessageById = MessageUtil.findMessageById(it.msgId.toString())
            // Reusing the stored row makes a re-delivered message update it rather than add a
            // second one; chatType is set only on new rows, so existing rows keep theirs.
            val msg = if (findMessageById == null) {
                Message().apply {
                    id = it.msgId.toString()
                    chatType = this@MessageStructCallbackHandler.chatType
                }
            } else {
                findMessageById
            }
            msg.msgType = JsonUtil.getStringValue(it.content,"msgType")
            val data = JsonUtil.getStringValue(it.content,"data")
            // A packet without "data" is neither saved nor acknowledged, because the map is filled
            // only further down.
            if (data == null) {
                continue
            }
            // Only "text" keeps its real text; media types get fixed summary labels, and any other
            // type stores the raw data string.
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
            // For chatType 2 the message belongs to this handler's dstUin; otherwise it belongs to
            // the other party. For example, if the current user 7 sends to 9, it belongs to 9; if
            // 9 sends to 7, it belongs to 9 as well.
            msg.belongToId = if (msg.chatType == 2) {
                dstUin.toString()
            } else if (MoClient.getUserId() == it.srcUin.toString()) {
                it.dstUin.toString()
            } else {
                it.srcUin.toString()
            }
            msg.attribute = JsonUtil.getStringValue(data,"attribute")
            msg.status = 4
            // Converts seconds to milliseconds, so 1700 becomes 1700000.
            msg.msgSendTime = it.msgSendTime.toLong() * 1000
            messageList.add(msg)

            val idSet = HashSet<String>()
            val belongToId = msg.belongToId
            if (map[belongToId] == null) {
                idSet.add(msg.id)
                map[belongToId] = idSet
            } else {
                map[belongToId]?.add(msg.id)
            }
        }
        //保存集中的message
        DbHelper.getInstance().save(Message::class.java, *messageList.toTypedArray())
        // callback runs after the save and before system dispatch and acknowledgements.
        callback()
        val actionMsgList = ArrayList<Message2>()
        //系统通知就立即处理
        MessageDispatcher.dispatchActionMsg(*systemList.toTypedArray())
        for ((k, v) in map.entries) {
            if (v.isNotEmpty()) {
                MoClient.chatManager.sendMessageArrival(k, *v.toTypedArray(), type = chatType)
            }
        }
    }
}
