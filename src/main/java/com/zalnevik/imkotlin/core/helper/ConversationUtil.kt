package com.zalnevik.imkotlin.core.helper

import com.zalnevik.imkotlin.core.conversation.ConversationDispatcher
import com.zalnevik.imkotlin.core.db.Conversation
import com.zalnevik.imkotlin.core.db.Group
import greendao.ConversationDao
import java.util.Date

/**
 * 会话助手类
 */
object ConversationUtil {

    fun getConversationDao(): ConversationDao {
        return GreenDaoHelper.getInstance().daoSession.conversationDao
    }

    fun findFromLocal(id: String): Conversation? {
        return getConversationDao().load(id)
    }

    fun queryConversationById(id: String): Conversation? {
        return getConversationDao().queryBuilder().where(ConversationDao.Properties.Id.eq(id)).unique()
    }

    fun loadConversations(): List<Conversation>? {
        return getConversationDao().loadAll()
    }

    /**
     * Points the conversation at the newest stored message of its peer or group: preview text,
     * message row and time. The caller saves it. With no message left it is left as it is.
     */
    @JvmStatic
    fun refreshToNow(conversation: Conversation) {
        val last = if (conversation.receiverType == 2) MessageUtil.findLastWithGroup(conversation.id)
        else MessageUtil.findLastWithUser(conversation.id)
        last?.let {
            conversation.message = it
            conversation.content = it.content
            conversation.modifyAt = Date(it.msgSendTime)
        }
    }

    /**
     * 置顶标志位; only a stored conversation is changed.
     */
    fun modifyStickyFlag(id: Long, flag: Int) {
        findFromLocal(id.toString())?.let {
            it.stickyFlag = flag
            ConversationDispatcher.dispatch(it)
        }
    }

    /**
     * 删除会话并清空聊天记录: the messages are removed without notifying, so the deleted
     * conversation is not saved again by the message-delete refresh.
     */
    fun deleteConversation(id: String) {
        findFromLocal(id)?.let { ConversationDispatcher.dispatchDelete(it) }
        MessageUtil.quitClearMessage(id)
    }

    fun updateConversationByGroup(group: Group?) {
        group?.let { updateConversationbyTitleAndAvatar(it.id.toLong(), it.name, it.picture) }
    }

    fun updateConversationbyTitleAndAvatar(groupId: Long, title: String?, avatar: String?) {
        findFromLocal(groupId.toString())?.let {
            it.title = title
            it.picture = avatar
            ConversationDispatcher.dispatch(it)
        }
    }
}
