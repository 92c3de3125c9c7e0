/*
 * Runs conversation saves, conversation deletes and dialog handling as tasks on one single-thread
 * executor, so callers return at once. Tasks run one at a time in the order they were submitted.
 * Save and delete tasks pass their array straight to DbHelper, and dialog records go to
 * DialogRespHandler.
 */
package com.zalnevik.imkotlin.core.conversation

import com.zalnevik.imkotlin.core.db.Conversation
import com.zalnevik.imkotlin.core.helper.DbHelper
import com.zalnevik.imkotlin.data.packet.HasNewMsgDialog
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ConversationDispatcher : ConversationCenter {
    override fun dispatchDelete(vararg conversation: Conversation) {
        executor.execute(DeleteConversationHandler(conversation))
    }


    /**
     * There is only one worker thread, so a delete queued after a save of the same conversation
     * runs after that save.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    override fun dispatch(vararg conversation: Conversation) {
        executor.execute(ConversationHandler(conversation))
    }

    override fun dispatch(vararg list: HasNewMsgDialog) {
        executor.execute(DialogRespHandler(list))
    }

    /**
     * Keeps the passed array until the executor runs the task, then saves every entry in one
     * DbHelper call.
     */
    class ConversationHandler(val list: Array<out Conversation>) : Runnable {
        override fun run() {
            DbHelper.getInstance().save(Conversation::class.java, *list)
        }
    }
    class DeleteConversationHandler(val list: Array<out Conversation>) : Runnable {
        override fun run() {
            DbHelper.getInstance().delete(Conversation::class.java, *list)
        }
    }
}
