/*
 * Turns dialog records with new messages into stored conversations, one dialog at a time. A dialog
 * whose last message has no msgType only gets an arrival receipt. An update_user_nickname push is
 * handed to MessageDispatcher. Every other dialog fills a stored or new Conversation, refreshes
 * the locally known user or group, saves the conversation and posts a ConversationUpdateEvent.
 * ConversationDispatcher runs this handler on its single-thread executor.
 */
package com.zalnevik.imkotlin.core.conversation

import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.db.Conversation
import com.zalnevik.imkotlin.core.group.GroupDispatcher
import com.zalnevik.imkotlin.core.helper.ConversationUtil
import com.zalnevik.imkotlin.core.helper.DbHelper
import com.zalnevik.imkotlin.core.helper.GroupUtil
import com.zalnevik.imkotlin.core.helper.UserUtil
import com.zalnevik.imkotlin.core.message.MessageDispatcher
import com.zalnevik.imkotlin.core.user.UserDispatcher
import com.zalnevik.imkotlin.data.packet.HasNewMsgDialog
import com.zalnevik.imkotlin.ui.main.ConversationUpdateEvent
import com.zalnevik.imkotlin.utils.JsonUtil
import org.greenrobot.eventbus.EventBus
import java.util.Date

class DialogRespHandler(val list: Array<out HasNewMsgDialog>) : Runnable {

    override fun run() {
        for (dialog in list) {
            dialog.dstUin
            // The check is a plain text search for msgType, not a JSON parse. Empty content fails
            // it too, and in that case only the arrival receipt is sent.
            if (dialog.LastMessage.content == "" || !dialog.LastMessage.content.contains("msgType")) {
                //消息arrival
                MoClient.chatManager.sendMessageArrival(dialog.dstUin.toString(), dialog.LastMessage.msgId.toString(), type = dialog.ChatType)
                continue
            }
            val msgType = JsonUtil.getStringValue(dialog.LastMessage.content, "msgType")

            // A conversation already stored under the dialog's uin is reused, so fields not set
            // below keep their stored values.
            var conversation = ConversationUtil.findFromLocal(dialog.dstUin.toString()) ?: Conversation()
            // When there is no data field, the dialog is skipped with no arrival receipt, no save
            // and no event.
            val data = JsonUtil.getStringValue(dialog.LastMessage.content, "data") ?: continue

            val pushType = JsonUtil.getStringValue(data, "pushType")

            //pushType=update_user_nickname 更新用户备注
            if (pushType == "update_user_nickname") {
                MessageDispatcher.dispatchActionMsg(dialog.LastMessage)
                continue
            }

            conversation.id = dialog.dstUin.toString()
            conversation.title = dialog.dialogTitle
            var content = JsonUtil.getStringValue(data, "content")
            conversation.messageId = dialog.LastMessage.msgId

            //如果是system的消息，解析json后的提示语存入会话的content中

            if (msgType == "system") {
                // A system message must carry content inside data, because a null content throws
                // here and stops the rest of the dialogs in this batch.
                content = JsonUtil.getStringValue(content!!, "prompt")
            }

            conversation.content = content
            conversation.receiverType = dialog.ChatType
            conversation.unReadCount = dialog.UnreadMsgCount
            conversation.uinType = dialog.uinType
            conversation.belongToUin = dialog.belongToUin
            // The product is a Long, so a send time of 90 seconds becomes 90000 milliseconds.
            conversation.modifyAt =
                Date(dialog.LastMessage.msgSendTime * 1000L) //时间戳单位为秒
            conversation.picture = dialog.smallAvatarUrl

            // A receiverType of 1 is handled as a one-to-one chat, and any other value is handled
            // as a group.
            if (conversation.receiverType == 1) {
                // Only users already stored locally are updated; a user who is not found is left
                // alone.
                UserUtil.findFromLocal(dialog.dstUin.toString())?.let {
                    it.avatar = conversation.picture
                    it.nick = conversation.title
                    UserDispatcher.dispatch(it)
                }
            } else {
                GroupUtil.findFromLocal(dialog.dstUin.toString())?.let {

                    it.picture = dialog.smallAvatarUrl
                    it.groupIcon = dialog.smallAvatarUrl
                    it.name = dialog.dialogTitle
                    GroupDispatcher.dispatch(it)
                }
            }
            // The user and group saves go to their own executors. This handler already runs on the
            // conversation executor, so the conversation is saved here, before the event below.
            DbHelper.getInstance().save(Conversation::class.java, conversation)

            //对系统消息特殊处理 add_friend
            if (msgType == "system" && pushType == "add_friend") {
                MessageDispatcher.dispatchActionMsg(dialog.LastMessage)
            }

            // One event is posted for each dialog that reaches this point, so three saved dialogs
            // post three events.
            EventBus.getDefault().post(ConversationUpdateEvent())
        }
    }
}
