/*
 * Holds the conversation list for data binding. It reads conversations from ConversationUtil, and
 * change rebuilds the observable list from dataList with sticky items first and each group newest
 * first. sendAllArrivalMsg builds a single-chat or large-group arrival request and pairs it with a
 * PublishSubject that receives the response. It posts both on EventBus inside a SendMessageEvent.
 * Other methods start the greet, contact and group loads, using shared-preference flags to choose
 * between a server sync and a local read.
 */
package com.zalnevik.imkotlin.core.vm

import android.app.Application
import android.content.Context
import android.databinding.ObservableArrayList
import android.databinding.ObservableField
import com.zalnevik.framework.im.bean.Message
import com.zalnevik.framework.net.transformer.LoadingTransformer
import com.zalnevik.framework.net.http.ResponseObserver
import com.zalnevik.framework.widget.state.IStateLayout
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.db.Conversation
import com.zalnevik.imkotlin.core.helper.ConversationUtil
import com.zalnevik.imkotlin.core.helper.GreetUtil
import com.zalnevik.imkotlin.core.helper.GroupUtil
import com.zalnevik.imkotlin.core.helper.UserUtil
import com.zalnevik.imkotlin.data.message.SendMessageEvent
import com.zalnevik.imkotlin.data.packet.AllLargeGroupMsgArrivalReq
import com.zalnevik.imkotlin.data.packet.AllLargeGroupMsgArrivalResp
import com.zalnevik.imkotlin.data.packet.AllSingleMsgArrivalReq
import com.zalnevik.imkotlin.data.packet.AllSingleMsgArrivalResp
import com.zalnevik.imkotlin.extensions.EmptyAction2
import com.zalnevik.imkotlin.extensions.ErrorHandler
import com.zalnevik.imkotlin.extensions.GreetSuccessHandler
import com.zalnevik.imkotlin.extensions.SubscribeObserverOne
import com.zalnevik.imkotlin.extensions.SubscribeObserverTwo
import com.xm.xlog.XLog
import io.reactivex.subjects.PublishSubject
import org.greenrobot.eventbus.EventBus

/**
 * @description :聊天列表ViewModel
 */
class ConversationViewModel (application: Application) : BaseDbViewModel<Conversation, Conversation>(application) {

    /**
     * Accepts only conversations with a non-null id and messageId, and excludes the one whose id
     * is "100000".
     */
    override fun isRequired(bean: Conversation): Boolean {
        return bean.id !=null &&
                bean.messageId != null
                && bean.id != "100000"
    }
    val state = ObservableField<IStateLayout>(IStateLayout.NORMAL)
    val list: ObservableArrayList<Conversation> = ObservableArrayList()

    /**
     * A null result does nothing. Items without an id or messageId are dropped, and the rest go to
     * onRequiredListSave only if at least one is left. This filter does not check for the "100000"
     * id that isRequired excludes.
     */
    fun loadConversation() {
        val conversations = ConversationUtil.loadConversations()
        if (conversations !=null){
            var mutableListOf = mutableListOf<Conversation>()
            conversations.forEach { i ->
                if (i.id != null &&
                        i.messageId != null) {
                    mutableListOf.add(i)
                }
            }
            if (mutableListOf.isNotEmpty()){
                onRequiredListSave(mutableListOf)
            }

        }
    }

    override fun onDataDelete(vararg list: Conversation) {
        super.onDataDelete(*list)
        stateChanged()
    }

    /**
     * Clears list and refills it with the ordering from progressData, so observers see the whole
     * sorted list again.
     */
    override fun change() {
        stateChanged()
        list.clear()
        list.addAll(progressData(dataList))

    }
    /**
     * Puts items with stickyFlag 1 first, then stickyFlag 0, each sorted by descending modifyAt.
     * Items with any other flag or a null messageId are left out. Example: A(sticky 1, t=5),
     * B(sticky 0, t=9), C(sticky 1, t=7) gives C, A, B. The log line prints the size of dataList,
     * not of the argument.
     */
    fun progressData(list: List<Conversation>):List<Conversation>{
        XLog.log("datalist", "${dataList.size}")
        val convList = ObservableArrayList<Conversation>()
        val top = list.filter {
            it.stickyFlag == 1
                    && it.messageId != null
        }.sortedByDescending {
            it.modifyAt
        }
        convList.addAll(top)
        val normal = list.filter {
            it.stickyFlag == 0 && it.messageId != null
        }.sortedByDescending {
            it.modifyAt
        }
        convList.addAll(normal)
        return convList
    }

    /**
     * chatType 1 selects the single-chat request. Any other value selects the large-group request.
     */
    fun sendAllArrivalMsg(dstUin:Long,chatType : Int){
        if (chatType == 1){
            val textMsgPacket = AllSingleMsgArrivalReq(MoClient.getClientPkg(),dstUin)
            val subject = PublishSubject.create<Message<AllSingleMsgArrivalResp>>()
            // The subject is subscribed before the event is posted because a PublishSubject does
            // not replay earlier emissions. The observer shows a loading indicator and is bound to
            // the lifecycle. Its success handler is empty, and errors show a toast with the
            // message, or "error" when the message is null.
            subject
                    .compose(LoadingTransformer(true))
                    .compose(bindToLifecycle())
                    .subscribe(ResponseObserver(
                            SubscribeObserverOne(GreetSuccessHandler<AllSingleMsgArrivalResp>(this, {

                            }), ErrorHandler {
                                toast.showToast(it.message ?: "error")
                            }, EmptyAction2)
                    ))
            EventBus.getDefault().post(SendMessageEvent(textMsgPacket, subject))
        }else{
            val textMsgPacket = AllLargeGroupMsgArrivalReq(MoClient.getClientPkg(),dstUin)
            val subject = PublishSubject.create<Message<AllLargeGroupMsgArrivalResp>>()
            subject
                    .compose(LoadingTransformer(true))
                    .compose(bindToLifecycle())
                    .subscribe(ResponseObserver(
                            SubscribeObserverTwo(GreetSuccessHandler<AllLargeGroupMsgArrivalResp>(this, {

                            }), ErrorHandler {
                                toast.showToast(it.message  ?: "error")
                            }, EmptyAction2)
                    ))
            EventBus.getDefault().post(SendMessageEvent(textMsgPacket, subject))
        }
    }

    fun loadGreetConversation() {
        GreetUtil.pullLastGreetInfo()
    }

    /**
     * The flag defaults to true, which starts a server sync. Otherwise contacts are read locally,
     * and the returned list is not used here.
     */
    fun loadContacts() {
        val shared = getApplication<Application>().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE)
        if (shared.getBoolean("SHARED_NEED_LOAD_CONTACT",true)) {
            MoClient.contactManager.syncContactsForServer()
        } else {
            UserUtil.loadContacts()
        }
    }

    /**
     * Same pattern as loadContacts, using the group flag to choose between a server group sync and
     * a local group read.
     */
    fun loadGroupList() {
        val shared = getApplication<Application>().getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE)
        if (shared.getBoolean("SHARED_NEED_LOAD_GROUP",true)) {
            MoClient.groupManager.syncGroupsForServer()
        } else {
            GroupUtil.loadGroups()
        }
    }

    private fun stateChanged() {
    }

}
