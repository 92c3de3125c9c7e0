/*
 * Implements MessageCenter by wrapping each call in a Runnable and running it on one single-thread
 * executor. Message handling therefore runs off the caller's thread, one task at a time, in
 * submission order. The three nested handlers drop null entries and messages without an id, then
 * pass the rest to DbHelper in a single save or delete call, even when none remain.
 */
package com.zalnevik.imkotlin.core.message

import com.zalnevik.imkotlin.core.db.Message
import com.zalnevik.imkotlin.core.helper.DbHelper
import com.zalnevik.imkotlin.data.packet.Message2
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal object MessageDispatcher : MessageCenter {
    /**
     * Tasks never overlap. A task that dispatches another, as ActionMessageStructHandle does, sees
     * that task start only after it returns.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    override fun dispatch(uid: Long, type: Int, vararg list: Message2) {
        executor.execute(MessageStructHandler(uid, type, list))
    }

    override fun dispatch(vararg messages: Message) {
        executor.execute(MessageNotifyHandler(messages))
    }

    override fun dispatchUnNotify(vararg messages: Message) {
        executor.execute(MessageHandler(messages))
    }

    override fun dispatchActionMsg(vararg list: Message2) {
        executor.execute(ActionMessageStructHandle(list))
    }

    override fun delete(vararg messages: Message) {
        executor.execute(MessageDeleteHandler(messages))
    }

    class MessageHandler(val list: Array<out Message?>) : Runnable {
        override fun run() {
            val messages = ArrayList<Message>()
            for (message in list) {
                if (message?.id != null) {
                    messages.add(message)
                }
            }
            // The only difference from MessageNotifyHandler is the false passed as the first
            // argument.
            DbHelper.getInstance().save(false, Message::class.java, *messages.toTypedArray())

        }
    }

    class MessageNotifyHandler(val list: Array<out Message?>) : Runnable {
        override fun run() {
            val messages = ArrayList<Message>()
            for (message in list) {
                if (message?.id != null) {
                    messages.add(message)
                }
            }
            DbHelper.getInstance().save(Message::class.java, *messages.toTypedArray())
        }
    }

    class MessageDeleteHandler(val list: Array<out Message?>) : Runnable {
        override fun run() {
            val messages = ArrayList<Message>()
            for (message in list) {
                if (message?.id != null) {
                    messages.add(message)
                }
            }
            DbHelper.getInstance().delete(Message::class.java, *messages.toTypedArray())
        }
    }
}
