package com.zalnevik.imkotlin.core.vm

import android.app.Application
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.databinding.ObservableInt
import com.zalnevik.imkotlin.core.db.Message
import com.zalnevik.imkotlin.core.helper.ConversationUtil
import com.zalnevik.imkotlin.core.helper.MessageUtil

/**
 * The messages of one one-to-one chat (with [receiverId]): the stored ones first, then what the
 * server still holds. [count] is the conversation's unread count, shown as the banner that pulls
 * them all.
 */
class UserMessageViewModel(application: Application) : BaseChatMessageViewModel(application) {

    /** Unread messages of the conversation not pulled yet. */
    val count = ObservableInt()

    /** Whether new messages scroll the list to its end. */
    val jumpToLast = ObservableBoolean(true)

    val isNoticeShow = ObservableField<Boolean>(false)

    override fun chatType(): Int = 1

    override fun isRequired(bean: Message): Boolean? = bean.belongToId == receiverId

    /** Takes the stored conversation's unread count. */
    fun setUnreadCount() {
        count.set(ConversationUtil.findFromLocal(receiverId)?.unReadCount ?: 0)
    }

    /**
     * The stored messages older than [messageId] (all of them for null), oldest first, as the
     * list shows them.
     */
    override fun loadDbMessage(messageId: String?): List<Message>? {
        return MessageUtil.loadUserMessage(receiverId, messageId ?: "", DB_ROWS).reversed()
    }

    /**
     * Pulls the server's next messages of the chat; they reach the list through the database.
     * When the server has none left, the list's loading row is told there is no more data.
     */
    override fun loadNetMessage(messageId: String?) {
        MessageUtil.pullSingleChatMsgList(receiverId.toLong(), {
            count.set(it)
        }, {
            if (it.code == NO_MORE_MESSAGES) refresh.post(3)
        })
    }

    /** Pulls every unread message the banner counts, then runs [callback] (at once if none). */
    fun loadAll(callback: () -> Unit) {
        val unread = count.get()
        if (unread <= 0) {
            callback()
            return
        }
        MessageUtil.pullSingleChatMsgList(receiverId.toLong(), {
            count.set(0)
            callback()
        }, {
            callback()
        }, unread)
    }

    companion object {
        /** The code MessageUtil reports when the server returned no message. */
        const val NO_MORE_MESSAGES = 17
    }
}
