/*
 * Loads paged lists of received and sent greets and accepts a greet as a friend request. Each load
 * pulls a page from GreetUtil, runs it through SchedulerTransformer and bindToLifecycle, and
 * writes into an observable list the UI binds to. A lastId of 0 replaces the list, and a larger
 * lastId appends to it. Accepting a greet adds the sender as a contact, then creates and
 * dispatches a conversation with the returned user.
 */
package com.zalnevik.imkotlin.ui.contactList.vm

import android.annotation.SuppressLint
import android.app.Application
import android.databinding.ObservableArrayList
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.framework.net.transformer.SchedulerTransformer
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.conversation.ConversationDispatcher
import com.zalnevik.imkotlin.core.db.Conversation
import com.zalnevik.imkotlin.core.helper.GreetUtil
import com.zalnevik.imkotlin.core.manager.ContactManager
import com.zalnevik.imkotlin.core.user.UserDispatcher
import com.zalnevik.imkotlin.data.packet.ClientPkgBodyComm
import com.zalnevik.imkotlin.data.packet.GreetInfo
import com.zalnevik.imkotlin.exception.IMException
import io.reactivex.functions.Consumer

class GreetFragmentViewModel(application: Application) :
    BaseViewModel(application) {
    private val clientPkg: ClientPkgBodyComm
    val receivedGreets: ObservableArrayList<GreetInfo> = ObservableArrayList<GreetInfo>()
    val sentGreets: ObservableArrayList<GreetInfo> = ObservableArrayList<GreetInfo>()

    init {
        clientPkg = MoClient.getClientPkg()
    }

    @SuppressLint("CheckResult")
    fun loadReceivedGreets(lastId: Long = 0, callback: (hasMore: Boolean) -> Unit) {
        GreetUtil.pullReceiveListGreet(lastId)
            .compose(SchedulerTransformer())
            .compose(bindToLifecycle())
            .subscribe({
                if (lastId > 0 && it.isEmpty()) {
                    callback(true)
                    toast.showToast("没有更多了")
                } else {
                    if (lastId == 0L)
                        receivedGreets.clear()
                    receivedGreets.addAll(it)
                    callback(false)
                }

            }, {
                toast.showToast(message = it.message ?: "error")
            })
    }

    @SuppressLint("CheckResult")
    fun loadSentGreets(lastId: Long = 0, callback: (hasMore: Boolean) -> Unit) {

        GreetUtil.pullSendListGreet(lastId)
            .compose(SchedulerTransformer())
            .compose(bindToLifecycle())
            .subscribe({
                if (lastId > 0 && it.isEmpty()) {
                    callback(true)
                    toast.showToast("没有更多了")
                } else {
                    // Every pulled greet's userInfo is dispatched, including greets that the
                    // filter below drops.
                    it.forEach {
                        UserDispatcher.dispatch(it.userInfo)
                    }
                    if (lastId == 0L)
                        sentGreets.clear()
                    // Only greets with greetStatus 0 are shown.
                    sentGreets.addAll(it.filter { it.greetStatus == 0 })
                    callback(false)
                }
            }, {
                toast.showToast(message = it.message ?: "error")
            })
    }

    @SuppressLint("CheckResult")
    fun addFriend2(greet: GreetInfo, callback: () -> Unit) {
        ContactManager().addFriend(greet.sendUin)
            .compose(SchedulerTransformer())
            .compose(bindToLifecycle())
            .subscribe( {
                // A null result skips the conversation, but callback still runs. On error, only a
                // toast is shown and callback is not called.
                it?.let {
                    createConversation2(it.uin)
                }
                callback()
            }, {
                it.let {
                    toast.showToast(message = it.message ?: "error")

                }
            })
    }

    private fun createConversation2(uid: Long) {
        // The created item goes to ConversationConsumer. Errors are cast to IMException to read
        // their message.
        MoClient.conversationManager.createConversation(uid.toString(), 1)
            .subscribe(ConversationConsumer(), Consumer<Throwable> {
                it.let {
                    toast.showToast(message = (it as IMException).message ?: "error")

                }
            })
    }

    /**
     * Generic in name only: accept casts every item to Conversation before dispatching it.
     */
    class ConversationConsumer<T> : Consumer<T> {
        override fun accept(conversation: T) {
            ConversationDispatcher.dispatch(conversation as Conversation)
        }
    }

}
