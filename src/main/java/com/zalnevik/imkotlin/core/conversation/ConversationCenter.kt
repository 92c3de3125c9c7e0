/*
 * Declares calls that take any number of items: conversations to save or delete, and new-message
 * dialog records to handle.
 */
package com.zalnevik.imkotlin.core.conversation

import com.zalnevik.imkotlin.core.db.Conversation
import com.zalnevik.imkotlin.data.packet.HasNewMsgDialog

interface ConversationCenter {
    fun dispatch(vararg conversation: Conversation)

    fun dispatch(vararg list: HasNewMsgDialog)
    fun dispatchDelete(vararg conversation: Conversation)
}
