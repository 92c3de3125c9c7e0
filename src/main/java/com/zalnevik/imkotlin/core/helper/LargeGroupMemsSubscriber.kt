/*
 * Fetches one page of a large group's member list as an RxJava source. Subscribing builds a
 * request from groupId, startId and count. It then routes a PublishSubject through a loading
 * transformer to a ResponseObserver and posts the request with the subject on the event bus. A
 * successful reply turns each member into a GroupMember, updates the current user's role from that
 * list and emits the response body.
 */
package com.zalnevik.imkotlin.core.helper

import com.zalnevik.framework.im.bean.Message
import com.zalnevik.framework.net.http.ResponseObserver
import com.zalnevik.framework.net.transformer.LoadingTransformer
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.db.GroupMember
import com.zalnevik.imkotlin.data.message.SendMessageEvent
import com.zalnevik.imkotlin.data.packet.GetLargeGroupMemListReq
import com.zalnevik.imkotlin.data.packet.GetLargeGroupMemListResp
import com.zalnevik.imkotlin.extensions.ResultCallback

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.subjects.PublishSubject

import org.greenrobot.eventbus.EventBus

internal class LargeGroupMemsSubscriber(
    private val groupId: Long,
    private val startId: Long,
    private val count: Int
) : ObservableOnSubscribe<GetLargeGroupMemListResp> {

    override fun subscribe(emitter: ObservableEmitter<GetLargeGroupMemListResp>) {
        val packet = GetLargeGroupMemListReq(MoClient.getClientPkg(), groupId, startId, count)

        val onSuccess = fun(it: Message<GetLargeGroupMemListResp>) {
            val list = arrayListOf<GroupMember>()

            it.baseBody.getMembers().forEach { member ->
                list.add(GroupUtil.wrapperLargeGroupMember(groupId.toString(), member))
            }

            GroupUtil.updateMyUinTypeFromGroupMems(list)
            // Errors go to LargeGroupMemsErrorHandler, which has no access to this emitter, so
            // subscribers get no onError from this path.
            emitter.onNext(it.baseBody)
        }

        val onError = LargeGroupMemsErrorHandler
        val onEmpty = {}
        val subject = PublishSubject.create<Message<GetLargeGroupMemListResp>>()
        // The subject is subscribed before the event is posted, because a PublishSubject drops
        // items sent before anyone subscribes.
        subject
            .compose(LoadingTransformer<Message<GetLargeGroupMemListResp>>(true))
            .subscribe(ResponseObserver(ResultCallback(onSuccess, onError, onEmpty)))
        // The request is sent through the event bus; the reply arrives on the subject
        EventBus.getDefault().post(SendMessageEvent(packet, subject))
    }
}
