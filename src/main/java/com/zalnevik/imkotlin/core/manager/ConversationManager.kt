/*
 * Manages chat conversations kept in the local database through DbHelper and keeps them in step
 * with the server. Both pull methods send a GetHasNewMsgDialogListReq built from the client
 * package. They pass any returned dialogs to ConversationDispatcher, or call the caller's over
 * callback when the count is zero. refreshTheLatestMessage also starts a greet pull that rebuilds
 * one conversation with a fixed id from the latest greet info. Local changes are saved first and
 * then announced with a ConversationRefreshEvent on the default EventBus.
 */
package com.zalnevik.imkotlin.core.manager

import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.conversation.ConversationDispatcher
import com.zalnevik.imkotlin.core.db.Conversation
import com.zalnevik.imkotlin.core.db.Message
import com.zalnevik.imkotlin.core.greet.GreetDispatcher
import com.zalnevik.imkotlin.core.helper.ConversationUtil
import com.zalnevik.imkotlin.core.helper.DbHelper
import com.zalnevik.imkotlin.core.helper.GreetUtil
import com.zalnevik.imkotlin.core.user.UserDispatcher
import com.zalnevik.imkotlin.data.packet.GetHasNewMsgDialogListReq
import com.zalnevik.imkotlin.data.packet.GetHasNewMsgDialogListResp
import com.zalnevik.imkotlin.data.packet.PullLastGreetInfoReq
import com.zalnevik.imkotlin.data.packet.PullLastGreetInfoResp
import com.zalnevik.imkotlin.extensions.sendRequest
import com.zalnevik.imkotlin.ui.main.ConversationRefreshEvent
import com.xm.xlog.XLog
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import java.util.Date

class ConversationManager {
    companion object {
        const val TAG = "ConversationManager"
    }

    /**
     * Reads only the local store and makes no network request; it returns null when no
     * conversation with this id has been saved.
     */
    fun getConversation(receiverId: String): Conversation? {
        return ConversationUtil.findFromLocal(receiverId)
    }

    /**
     * Does nothing when the conversation is not found locally; otherwise ConversationUtil updates
     * that object and the same object is saved back.
     */
    fun refreshToNow(conversationId: String) {
        val conversation = getConversation(conversationId)
        if (conversation != null) {
            ConversationUtil.refreshToNow(conversation)
            DbHelper.getInstance().save(Conversation::class.java, conversation)
        }
    }

    /**
     * 拉取最新的消息会话
     */
    fun pullNewMessage(
        over: () -> Unit = { XLog.log("没有消息了") }
        , error: (Throwable) -> Unit = { XLog.log(it.toString()) }
    ) {
        val clientPkg = MoClient.getClientPkg()
        val packet = GetHasNewMsgDialogListReq(clientPkg)

        packet.sendRequest<GetHasNewMsgDialogListResp>(
            ({
                val body = it.getBaseBody()
                // A zero count means the server reported no dialogs with new messages, so only
                // over runs and nothing is dispatched.
                if (body.count == 0) {
                    over()
                } else {
                    XLog.logTagged("接受到一条新消息，并成功拉取", it.getBaseBody().hasNewMsgDialog.toString())
                    // The list is spread into varargs, so every reported dialog reaches the
                    // dispatcher in a single call.
                    ConversationDispatcher.dispatch(*body.hasNewMsgDialog.toTypedArray())
                }
            }), ({
                // Request failures go only to the caller's error callback, and over is not called.
                error.invoke(it)
            })
        )
    }


    /**
     * Sends the same request and handles it the same way as pullNewMessage, but also refreshes the
     * greet conversation on every successful response.
     */
    fun refreshTheLatestMessage(
        over: () -> Unit = { XLog.log(TAG, "刷新会话完成") }
        , error: (Throwable) -> Unit = { XLog.logTagged(TAG, it.message) }) {

        val clientPkg = MoClient.getClientPkg()
        val packet = GetHasNewMsgDialogListReq(clientPkg)

        packet.sendRequest<GetHasNewMsgDialogListResp>(
            ({
                val body = it.getBaseBody()
                // This call comes before the count check, so the greet conversation is refreshed
                // even when the count is zero. Its failures are only logged and never reach error.
                createGreetConversation()
                if (body.count == 0) {
                    over()
                } else {
                    XLog.logTagged("接受到一条新消息，并成功拉取", it.getBaseBody().hasNewMsgDialog.toString())
                    ConversationDispatcher.dispatch(*body.hasNewMsgDialog.toTypedArray())
                }
            }), ({
                error.invoke(it)
            })
        )
    }

    /**
     * Performs the same local lookup as getConversation.
     */
    fun getConversatioin(chatId: String): Conversation? {
        return ConversationUtil.findFromLocal(chatId)
    }

    /**
     * Observable.create runs its block once per subscriber, so each subscription builds and saves
     * a new Conversation with this id and emits it once.
     */
    fun createConversation(chatId: String, chatType: Int): Observable<Conversation> {
        return Observable.create<Conversation> { emitter ->
            emitter.onNext(
                createDbConversation(chatId, chatType)
            )
        }
    }

    /**
     * Only id and receiverType are set; all other fields keep their Conversation defaults when
     * saved.
     */
    private fun createDbConversation(chatId: String, receiverType: Int): Conversation {
        val conversation = Conversation().apply {
            this.id = chatId
            this.receiverType = receiverType
        }
        DbHelper.getInstance().save(Conversation::class.java, conversation)
        return conversation
    }

    /**
     * Missing conversations are ignored. A refresh event is posted whenever the conversation is
     * found, and a second one follows only when a nonzero unread count was cleared and saved.
     */
    fun markAllIsRead(conversationId: String) {
        val conversation = ConversationUtil.findFromLocal(conversationId)
        if (conversation != null) {
            EventBus.getDefault().post(ConversationRefreshEvent())
            if (conversation.unReadCount != 0) {
                conversation.unReadCount = 0
                DbHelper.getInstance().save(Conversation::class.java, conversation)
                EventBus.getDefault().post(ConversationRefreshEvent())
            }

        }
    }


    private fun createGreetConversation() {
        val clientPkg = MoClient.getClientPkg()
        val packet = PullLastGreetInfoReq(clientPkg)
        packet.sendRequest<PullLastGreetInfoResp>(
            ({
                val greetInfo = it.getBaseBody().greetInfo
                //保存对应的userInfo
                val userInfo = greetInfo.userInfo
                UserDispatcher.dispatch(userInfo)
                //保存Greet
                GreetDispatcher.dispatch(GreetUtil.greetWrapper(greetInfo))
                // 创建专属的greet会话
                var conversation = ConversationUtil.findFromLocal("100000")
                if (conversation == null) {
                    conversation = Conversation()
                }
                conversation.id = "100000"
                conversation.title = "我的招呼"
                conversation.content = greetInfo.content
                // Each pull replaces the stored message with an empty Message, while content
                // carries the greet text.
                conversation.message = Message()
                // The server value overwrites the local count: a local 3 and a server 5 leave 5.
                conversation.unReadCount = it.getBaseBody().unreadCount
                conversation.modifyAt = Date()

                // The record is saved before the event is posted, so listeners that reload from
                // the database see the new values.
                DbHelper.getInstance().save(Conversation::class.java, conversation)
                EventBus.getDefault().post(ConversationRefreshEvent())
            }), ({
            XLog.logTagged(TAG, it.message)
        }))
    }

}
