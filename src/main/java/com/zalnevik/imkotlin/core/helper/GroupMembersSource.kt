/*
 * Acts as an RxJava source for a group's member list: locally stored members are emitted at once,
 * otherwise a detail request is sent through EventBus and the reply is parsed, dispatched and
 * emitted. Each subscription ends with one list and onComplete, or with onError. Replies flow from
 * a PublishSubject through LoadingTransformer and ResponseObserver into the local onResult and
 * onError functions.
 */
package com.zalnevik.imkotlin.core.helper

import com.zalnevik.framework.im.bean.Message
import com.zalnevik.framework.net.http.ResponseObserver
import com.zalnevik.framework.net.transformer.LoadingTransformer
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.db.GroupMember
import com.zalnevik.imkotlin.core.group.GroupDispatcher
import com.zalnevik.imkotlin.data.message.SendMessageEvent
import com.zalnevik.imkotlin.data.packet.GetGroupChatDetailReq
import com.zalnevik.imkotlin.data.packet.GetGroupChatDetailResp
import com.zalnevik.imkotlin.data.packet.GroupMemInfo
import com.zalnevik.imkotlin.extensions.EmptyAction
import com.zalnevik.imkotlin.extensions.ResultCallback
import com.zalnevik.imkotlin.exception.IMException
import com.zalnevik.imkotlin.utils.JsonUtil
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.subjects.PublishSubject
import org.greenrobot.eventbus.EventBus

/**
 * 群成员列表：本地数据库有数据则直接返回，否则向服务端请求
 */
internal class GroupMembersSource(private val groupId: Long) : ObservableOnSubscribe<List<GroupMember>> {

    override fun subscribe(emitter: ObservableEmitter<List<GroupMember>>) {
        val members = GroupUtil.getGroupMemsFormLocal(groupId)
        // An empty local result, including a group that has no stored members, always goes to the
        // server.
        if (members.isNotEmpty()) {
            emitter.onNext(members)
            emitter.onComplete()
        } else {
            val list = mutableListOf<GroupMember>()
            val clientPkg = MoClient.getClientPkg()
            val req = GetGroupChatDetailReq(clientPkg, groupId)
            fun onResult(message: Message<GetGroupChatDetailResp>) {
                val m = JsonUtil.fromJsonList(message.baseBody.memberInfo, GroupMemInfo::class.java)
                // memberInfo is parsed twice, once for GroupDispatcher and again to build wrapped
                // members; a null parse skips both steps.
                m?.toTypedArray()?.let { GroupDispatcher.dispatch(groupId.toString(), *it) }
                JsonUtil.fromJsonList(message.baseBody.memberInfo, GroupMemInfo::class.java)?.forEach {
                    list.add(GroupUtil.wrapperGroupMember(groupId.toString(), it))
                }
                // If parsing yields null, an empty list is still emitted and the stream completes.
                emitter.onNext(list)
                emitter.onComplete()
            }

            fun onError(e: IMException) {
                emitter.onError(e)
            }
            val listener = ResultCallback<GetGroupChatDetailResp, Any>(::onResult, ::onError, EmptyAction)
            val subject = PublishSubject.create<Any>()
            // The subject is subscribed before the event is posted because a PublishSubject
            // replays nothing, so a reply pushed before subscription would be lost.
            subject.compose(LoadingTransformer(true))
                .subscribe(ResponseObserver(listener))
            EventBus.getDefault().post(SendMessageEvent(req, subject))
        }
    }
}
