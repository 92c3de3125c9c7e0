/*
 * Stores, queries and deletes chat messages in the local greenDAO database, and pulls message
 * history from the server for single chats and large groups. Each pull builds a request from the
 * local conversation's start message id and subscribes a PublishSubject through a loading
 * transformer. It then posts the request and subject together as a SendMessageEvent on EventBus,
 * and the response comes back through that subject. The asynchronous pulls pass results to
 * MessageDispatcher and update the conversation's start id and unread count. The Synch variants
 * route each message through saveMsgSynch, which separates system pushes from user messages and
 * acknowledges each one it processes to the chat manager.
 */
package com.zalnevik.imkotlin.core.helper

import android.util.Log
import com.zalnevik.framework.im.bean.Message as FrameworkMessage
import com.zalnevik.framework.net.transformer.LoadingTransformer
import com.zalnevik.framework.net.http.ResponseObserver
import com.zalnevik.imkotlin.App
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.conversation.ConversationDispatcher
import com.zalnevik.imkotlin.core.db.Message
import com.zalnevik.imkotlin.core.group.GroupDispatcher
import com.zalnevik.imkotlin.core.message.MessageDispatcher
import com.zalnevik.imkotlin.core.message.createJoinGroupMemMsg
import com.zalnevik.imkotlin.core.message.saveGroupPreMsg
import com.zalnevik.imkotlin.core.message.updateGroupMsg
import com.zalnevik.imkotlin.core.message.updateUserNickName
import com.zalnevik.imkotlin.data.message.MessageUtils
import com.zalnevik.imkotlin.data.message.SendMessageEvent
import com.zalnevik.imkotlin.data.packet.GetChatDetailReq
import com.zalnevik.imkotlin.data.packet.GetChatDetailResp
import com.zalnevik.imkotlin.data.packet.GetLargeGroupMsgReq
import com.zalnevik.imkotlin.data.packet.GetLargeGroupMsgResp
import com.zalnevik.imkotlin.data.packet.GetSingleChatMsgReq
import com.zalnevik.imkotlin.data.packet.GetSingleChatMsgResp
import com.zalnevik.imkotlin.data.packet.Message2
import com.zalnevik.imkotlin.extensions.ResultCallback
import com.zalnevik.imkotlin.exception.IMException
import com.zalnevik.imkotlin.utils.JsonUtil
import com.zalnevik.imkotlin.utils.file.FileUtils
import com.xm.xlog.XLog
import greendao.MessageDao
import io.reactivex.subjects.PublishSubject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.greendao.query.WhereCondition
import java.util.ArrayList

object MessageUtil {

    const val TAG = "MessageUtil"


    /**
     * Resolved from the GreenDaoHelper singleton's session on every access; this object does not
     * cache it.
     */
    val messageDao: MessageDao
        get() = GreenDaoHelper.getInstance().daoSession.messageDao

    fun findMessageByLocalId(localId: Long): Message? {
        // Looks up by the local primary key; load returns null when no row has that key.
        return messageDao.load(localId)
    }

    fun findMessageById(id: String): Message? {
        // Matches the server message id column; unique() yields null when no row matches.
        return messageDao.queryBuilder().where(MessageDao.Properties.Id.eq(id)).unique()
    }

    fun findLastWithGroup(belongToId: String): Message? {
        // Sorting by send time descending and taking one row gives the newest message stored under
        // belongToId, or null for an empty conversation.
        return messageDao.queryBuilder()
                .where(MessageDao.Properties.BelongToId.eq(belongToId))
                .limit(1)
                .orderDesc(MessageDao.Properties.MsgSendTime)
                .unique()
    }

    fun findLastWithUser(belongToId: String): Message? {
        // Same query as findLastWithGroup, built step by step on one builder.
        val builder = messageDao.queryBuilder()
        builder.where(MessageDao.Properties.BelongToId.eq(belongToId))
        builder.limit(1)
        builder.orderDesc(MessageDao.Properties.MsgSendTime)
        return builder.unique()
    }

    /**
     * Returns one conversation's messages, newest first. A blank offsetId returns every message;
     * otherwise only rows whose id is numerically below offsetId are kept. Passing the oldest id
     * of the previous page therefore yields older messages: offset "120" keeps ids 119 and below.
     */
    fun loadUserMessage(belongToId: String, offsetId: String, limit: Int): List<Message> {
        var builder = messageDao.queryBuilder()
                .where(MessageDao.Properties.BelongToId.eq(belongToId))
        // Ids are numbers kept as text, so they are compared as numbers: "100" is above "99".
        var condition: WhereCondition = WhereCondition.StringCondition(
                "CAST(" + MessageDao.Properties.Id.columnName + " AS INTEGER) < CAST(? AS INTEGER)", offsetId)

        if (offsetId.isBlank()) {
            return builder
                    .orderDesc(MessageDao.Properties.MsgSendTime)
                    .list()
        } else {
            // The numeric id condition is ANDed with the conversation filter.
            return builder
                    .where(builder.and(MessageDao.Properties.BelongToId.eq(belongToId), condition))
                    .orderDesc(MessageDao.Properties.MsgSendTime)
                    .list()
        }

    }

    /**
     * Removes every stored message of the conversation through MessageDispatcher. It then deletes
     * the conversation's subdirectory given by FileUtils.getSubDir, so files saved there are
     * removed too.
     */
    fun clearUserMessage(belongToId: String) {
        val list = messageDao.queryBuilder()
                .where(MessageDao.Properties.BelongToId.eq(belongToId))
                .list()
        list?.let {
            MessageDispatcher.delete(*it.toTypedArray())
        }
        val file = FileUtils.getSubDir(App.getAppContext(), belongToId)
        FileUtils.deletePath(file.absolutePath)
    }

    /**
     * Deletes the rows carrying this server message id through MessageDispatcher rather than the
     * raw DAO.
     */
    fun quitDeleteMessage(messageId: String) {
        val list = messageDao.queryBuilder()
                .where(MessageDao.Properties.Id.eq(messageId))
                .list()
        list?.let {
            MessageDispatcher.delete(*it.toTypedArray())
        }

    }

    /**
     * Unlike clearUserMessage, this deletes directly through the generic DAO in one transaction,
     * bypasses MessageDispatcher and leaves files on disk alone.
     */
    fun quitClearMessage(belongToId: String) {
        val list = messageDao.queryBuilder()
                .where(MessageDao.Properties.BelongToId.eq(belongToId))
                .list()
        if (list != null) {
            // Returns without touching the database when the query gives null or no rows.
            if (list.isEmpty()) return
        } else return
        with(GreenDaoHelper.getInstance().getDao(Message::class.java)) {
            deleteInTx(*list.toTypedArray())
        }
    }

    /**
     * Fetches up to count messages of large group dstUin, starting from the conversation's
     * startMsgId. When no local conversation exists for dstUin, nothing is sent and neither
     * callback runs.
     */
    fun pullLargeGroupMsgList(dstUin: Long, success: (Int) -> Unit,
                              error: (IMException) -> Unit, count: Int = 50) {
        val cnv = ConversationUtil.findFromLocal(dstUin.toString())
        cnv?.let {
            val req = GetLargeGroupMsgReq(
                    MoClient.getClientPkg(),
                    dstUin,
                    it.startMsgId.toLong(),
                    count)
            val subject = PublishSubject.create<FrameworkMessage<GetLargeGroupMsgResp>>()
            // The subject is subscribed before the event is posted because a PublishSubject does
            // not replay: a response emitted before subscription would be lost.
            subject.compose(LoadingTransformer<FrameworkMessage<GetLargeGroupMsgResp>>(true))
                    .subscribe(ResponseObserver(ResultCallback<GetLargeGroupMsgResp, Any>(
                            {
                                Log.d("lyt", "pullLargeGroupMsgList--" + it.baseBody)
                                if (it.baseBody.count > 0) {
                                    // Chat type 2 marks these as group messages for
                                    // MessageDispatcher.
                                    MessageDispatcher.dispatch(dstUin, 2, *it.baseBody.message.toTypedArray())
                                    // The conversation is read again after dispatch so the update
                                    // applies to the stored state; success runs only if the
                                    // conversation still exists.
                                    val conversation = ConversationUtil.findFromLocal(dstUin.toString())
                                    conversation?.let { cnv ->
                                        if (cnv.startMsgId != it.baseBody.message.last().msgId.toInt()) {
                                            // Reached only when the start id actually moves, so a
                                            // page ending at the same id does not lower the unread
                                            // count again. The pulled count is subtracted and
                                            // clamped at zero: unread 80 with 50 pulled gives 30,
                                            // and unread 30 gives 0.
                                            cnv.startMsgId = it.baseBody.message.last().msgId.toInt()
                                            conversation.unReadCount = Math.max(conversation.unReadCount - it.baseBody.count, 0)
                                        }
                                        //更新数据库中的会话信息
                                        ConversationDispatcher.dispatch(cnv)
                                        success(cnv.unReadCount)
                                    }
                                } else {
                                    //更新数据库中的会话信息
                                    val conversation = ConversationUtil.findFromLocal(dstUin.toString())
                                    // An empty page resets the unread count to zero before error
                                    // code 17 is reported with an empty message.
                                    conversation?.let { cnv ->
                                        conversation.unReadCount = 0
                                        ConversationDispatcher.dispatch(cnv)
                                    }
                                    error(IMException(17, ""))
                                }
                            },
                            {
                                error(it)
                            },
                            {})))
            EventBus.getDefault().post(SendMessageEvent(req, subject))
        }
    }

    /**
     * Pulls a fixed page of 20 group messages and stores them through saveMsgSynch instead of
     * MessageDispatcher. The conversation's start id and unread count are not changed here.
     */
    fun pullLargeGroupMsgListSynch(dstUin: Long, success: (Int) -> Unit,
                                   error: (IMException) -> Unit) {
        val cnv = ConversationUtil.findFromLocal(dstUin.toString())
        cnv?.let {
            val req = GetLargeGroupMsgReq(
                    MoClient.getClientPkg(),
                    dstUin,
                    it.startMsgId.toLong(),
                    20)
            val subject = PublishSubject.create<FrameworkMessage<GetLargeGroupMsgResp>>()
            subject.compose(LoadingTransformer<FrameworkMessage<GetLargeGroupMsgResp>>(true))
                    .subscribe(ResponseObserver(ResultCallback<GetLargeGroupMsgResp, Any>(
                            {
                                Log.d("lyt", "pullLargeGroupMsgListSynch--" + it.baseBody)
                                if (it.baseBody.count > 0) {
                                    saveMsgSynch(dstUin, 2, it.baseBody.message.toTypedArray())
                                    // Reports the unread count of the conversation loaded before
                                    // the request, not a recomputed value.
                                    success(cnv.unReadCount)
                                } else {
                                    error(IMException(17, ""))
                                }
                            },
                            {
                                error(it)
                            },
                            {})))
            EventBus.getDefault().post(SendMessageEvent(req, subject))
        }

    }


    /**
     * Sends a chat-detail request for dstUin without needing a local conversation. Success ignores
     * the response body, and error passes the exception through.
     */
    fun pullSingleChatMsgDetail(dstUin: Long, success: () -> Unit, error: (IMException) -> Unit) {
        val req = GetChatDetailReq(
                MoClient.getClientPkg(),
                dstUin)
        val subject = PublishSubject.create<FrameworkMessage<GetChatDetailResp>>()
        subject.compose(LoadingTransformer<FrameworkMessage<GetChatDetailResp>>(true))
                .subscribe(ResponseObserver(ResultCallback<GetChatDetailResp, Any>(
                        {
                            success()
                        },
                        {
                            error(it)
                        },
                        {})))
        EventBus.getDefault().post(SendMessageEvent(req, subject))

    }

    /**
     * Single-chat counterpart of pullLargeGroupMsgList using chat type 1; it also does nothing
     * when no local conversation exists.
     */
    fun pullSingleChatMsgList(dstUin: Long, success: (Int) -> Unit,
                              error: (IMException) -> Unit, count: Int = 50) {
        val cnv = ConversationUtil.findFromLocal(dstUin.toString())
        cnv?.let {
            XLog.i(TAG, "获取单聊消息   ")
            val req = GetSingleChatMsgReq(
                    MoClient.getClientPkg(),
                    dstUin,
                    it.startMsgId.toLong(),
                    count)
            val subject = PublishSubject.create<FrameworkMessage<GetSingleChatMsgResp>>()
            subject.compose(LoadingTransformer<FrameworkMessage<GetSingleChatMsgResp>>(true))
                    .subscribe(ResponseObserver(ResultCallback<GetSingleChatMsgResp, Any>(
                            {
                                if (it.baseBody.count > 0) {
                                    MessageDispatcher.dispatch(dstUin, 1, *it.baseBody.message.toTypedArray())
                                    val conversation = ConversationUtil.findFromLocal(dstUin.toString())
                                    conversation?.let { cnv ->
                                        cnv.startMsgId = it.baseBody.message.last().msgId.toInt()
                                        // Always advances the start id to the last pulled message
                                        // and subtracts the pulled count, clamped at zero.
                                        cnv.unReadCount = Math.max(cnv.unReadCount - it.baseBody.count, 0)
                                        //更新数据库中的会话信息
                                        ConversationDispatcher.dispatch(cnv)
                                        success(cnv.unReadCount)
                                    }
                                } else {
                                    //更新数据库中的会话信息
                                    val conversation = ConversationUtil.findFromLocal(dstUin.toString())
                                    conversation?.let { cnv ->
                                        conversation.unReadCount = 0
                                        ConversationDispatcher.dispatch(cnv)
                                    }
                                    // Same empty-page handling as the group pull: the unread count
                                    // is zeroed and then error code 17 is reported.
                                    error(IMException(17, ""))
                                }
                            },
                            {
                                error(it)
                            },
                            {})))
            EventBus.getDefault().post(SendMessageEvent(req, subject))
        }
    }

    /**
     * Single-chat counterpart of pullLargeGroupMsgListSynch: it pulls 20 messages, stores them
     * through saveMsgSynch with chat type 1, leaves the start id untouched and reports the unread
     * count read before the request.
     */
    fun pullSingleChatMsgListSynch(dstUin: Long, success: (Int) -> Unit, error: (IMException) -> Unit) {
        val cnv = ConversationUtil.findFromLocal(dstUin.toString())
        cnv?.let {
            val req = GetSingleChatMsgReq(
                    MoClient.getClientPkg(),
                    dstUin,
                    it.startMsgId.toLong(),
                    20)
            val subject = PublishSubject.create<FrameworkMessage<GetSingleChatMsgResp>>()
            subject.compose(LoadingTransformer<FrameworkMessage<GetSingleChatMsgResp>>(true))
                    .subscribe(ResponseObserver(ResultCallback<GetSingleChatMsgResp, Any>(
                            {
                                if (it.baseBody.count > 0) {
                                    saveMsgSynch(dstUin, 1, it.baseBody.message.toTypedArray())
                                    success(cnv.unReadCount)
                                } else {
                                    error(IMException(17, ""))
                                }

                            },
                            {
                                error(it)
                            },
                            {})))
            EventBus.getDefault().post(SendMessageEvent(req, subject))
        }
    }


    /**
     * Processes messages in array order. Each one is routed by the msgType field of its JSON
     * content: "system" goes to the push handler, and every other value is stored as a chat
     * message.
     */
    fun saveMsgSynch(dstUin: Long, chatType: Int, messages: Array<Message2>) {
        for (msg in messages) {
            if (JsonUtil.getStringValue(msg.content, "msgType") == "system") {
                systemMessagesHandle(dstUin, chatType, msg)
            } else {
                useMessagesHandle(dstUin, chatType, msg)
            }
        }

    }

    private fun useMessagesHandle(dstUin: Long, chatType: Int, msg: Message2) {
        msg.msgId
        // A message already stored with this id is updated in place, so a re-pulled message does
        // not create a second row. chatType is set only on new rows, so an existing row keeps its
        // own.
        val message = findMessageById(msg.msgId.toString()) ?: Message().also {
            it.id = msg.msgId.toString()
            it.chatType = chatType
        }

        message.msgType = JsonUtil.getStringValue(msg.content, "msgType")
        val data = JsonUtil.getStringValue(msg.content, "data")

        // Without a data field the message is neither stored nor acknowledged.
        if (data == null) return
        // Readable preview text for the message type
        val content = when (message.msgType) {
            "text" -> JsonUtil.getStringValue(data, "content")
            "voice" -> "[语音]"
            "gif" -> "[图片]"
            "picture" -> "[图片]"
            "vedio" -> "[视频]"
            "location" -> "[位置]"
            else -> data
        }

        // For text, the stored content is the inner content field; media types get fixed labels,
        // and unknown types keep the raw data JSON.
        message.content = content
        message.senderId = msg.srcUin.toString()
        message.receiverId = msg.dstUin.toString()
        message.smallAvatarUrl = msg.smallAvatarUrl
        // Group messages belong to the dstUin passed in. For single chats, belongToId is the peer:
        // the receiver when the current user sent the message, otherwise the sender. If user 7
        // sends to 9, it is "9"; if 9 sends to 7, it is also "9".
        if (message.chatType == 2) {
            message.belongToId = dstUin.toString()
        } else {
            if (MoClient.getUserId() == msg.srcUin.toString())
                message.belongToId = msg.dstUin.toString()
            else
                message.belongToId = msg.srcUin.toString()
        }
        message.attribute = JsonUtil.getStringValue(data, "attribute")
        message.status = 4
        // The server time is multiplied by 1000 before storing, so 1500 becomes 1500000.
        message.msgSendTime = msg.msgSendTime * 1000
        MessageDispatcher.dispatch(message)
        // Arrival is acknowledged only after the message is dispatched, keyed by its conversation
        // and server id.
        MoClient.chatManager.sendMessageArrival(message.belongToId, message.id, type = chatType)
    }

    /**
     * Applies a system push to local group or user data according to its pushType, then
     * acknowledges it. A push without a data field is dropped without an acknowledgement.
     */
    private fun systemMessagesHandle(dstUin: Long, chatType: Int, msg: Message2) {
        // 处理系统消息
        val data = JsonUtil.getStringValue(msg.content, "data") ?: return
        val content = JsonUtil.getStringValue(data, "content")
        when (JsonUtil.getStringValue(data, "pushType")) {

            "add_large_group_admin" -> {
                if (content == null || content.isEmpty()) return

                // updateGroupMsg applies the change, and the MessageUtils event tells listeners to
                // refresh.
                updateGroupMsg(msg, content)
                EventBus.getDefault().post(MessageUtils())
            }
            "banned_large_group_mem" -> {
                if (content == null || content.isEmpty()) return
                // Banned-member pushes update the group but post no refresh event.
                updateGroupMsg(msg, content)
            }
            "quit_large_group", "remove_large_group_admin" -> {
                if (content == null || content.isEmpty()) return
                updateGroupMsg(msg, content)
                EventBus.getDefault().post(MessageUtils())
            }
            "remove_large_group_mem" -> {
                if (content == null || content.isEmpty()) return
                // The removal notice is saved first. Membership is then checked on the server
                // before deciding what happens to the local group.
                saveGroupPreMsg(msg, content)
                val groupId = JsonUtil.getStringValue(content, "groupUin")
                groupId?.let {

                    val ids = ArrayList<Long>()
                    ids.add(MoClient.getUserId().toLong())
                    // Only the current user's id is queried. A failed query is only logged, and
                    // the local group is left unchanged.
                    GroupUtil.queryUserIsInLargeGroup(groupId.toLong(), ids.size, ids, false)
                            .subscribe({ queryResp ->
                                if (queryResp.uinList.isEmpty()) { // 空代表自己已经不在群聊中，删除群聊，否则修改群聊信息
                                    // An empty uinList means the current user is no longer a
                                    // member, so the local group is deleted. Otherwise the group
                                    // info is fetched again to refresh the member count.
                                    val group = GroupUtil.findFromLocal(groupId)
                                    group?.let { GroupDispatcher.delete(it) }
                                } else {
                                    // 修改成员数（重新获取群信息）
                                    GroupUtil.getLargeGroupInfo(groupId.toLong())
                                    EventBus.getDefault().post(MessageUtils())
                                }
                            }, { e -> Log.e("MessageUtil", "queryUserIsInLargeGroup failed", e) })
                }


            }
            "add_large_group_mem" -> {
                if (content == null || content.isEmpty()) return

                createJoinGroupMemMsg(msg, content)
                EventBus.getDefault().post(MessageUtils())
            }
            "update_large_group_title_or_icon", "update_large_group_member_say", "update_large_group_view_profile_chat_set" -> {
                if (content == null || content.isEmpty()) return
                updateGroupMsg(msg, content)
            }

            "update_user_nickname" -> {
                // This is the only branch that does not require content. Unrecognised pushTypes
                // also fall through to the acknowledgement below.
                updateUserNickName()
            }
        }
        // A missing content yields no groupUin here. Branches that returned early on empty content
        // skip the ack.
        val srUin = content?.let { JsonUtil.getStringValue(it, "groupUin") }

        // Pushes without a groupUin are acknowledged under the fixed "10000" id; the others use
        // the group id taken from the content.
        if (srUin.isNullOrEmpty()) {

            MoClient.chatManager.sendMessageArrival("10000", msg.msgId.toString(), type = chatType)
        } else {

            MoClient.chatManager.sendMessageArrival(srUin.toString(), msg.msgId.toString(), type = chatType)

        }
    }


}
