/*
 * Sends friend-list and add-friend requests by posting a SendMessageEvent on EventBus together
 * with a PublishSubject. Replies come back only if the handler of that event emits into the
 * subject, which passes them through LoadingTransformer and a ResponseObserver to a
 * ResultCallback. Successful results are stored through UserDispatcher; addFriend also returns the
 * new friend as an Observable.
 */
package com.zalnevik.imkotlin.core.manager

import android.content.Context
import com.zalnevik.framework.im.bean.Message
import com.zalnevik.framework.net.http.ResponseObserver
import com.zalnevik.framework.net.transformer.LoadingTransformer
import com.zalnevik.imkotlin.App
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.user.UserDispatcher
import com.zalnevik.imkotlin.data.message.SendMessageEvent
import com.zalnevik.imkotlin.data.packet.AddBilateralFriendReq
import com.zalnevik.imkotlin.data.packet.AddBilateralFriendResp
import com.zalnevik.imkotlin.data.packet.GetFriendListInfoReq
import com.zalnevik.imkotlin.data.packet.GetFriendListInfoResp
import com.zalnevik.imkotlin.data.packet.UserInfo
import com.zalnevik.imkotlin.extensions.ResultCallback
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.subjects.PublishSubject
import org.greenrobot.eventbus.EventBus

class ContactManager {

    /**
     * Resolved on first use rather than at construction.
     */
    private val mContext: Context by lazy { App.getContext() }

    /**
     * Sends the same request as syncContactsForServer.
     */
    fun importContactFriend() {
        val req = GetFriendListInfoReq(MoClient.getClientPkg())
        sendContact(req)
    }

    /**
     *  和服务器同步各个联系人--
     */
    fun syncContactsForServer() {
        val req = GetFriendListInfoReq(MoClient.getClientPkg())
        sendContact(req)
    }

    private fun sendContact(req: GetFriendListInfoReq) {
        // On success every returned friend is dispatched in one call, then
        // SHARED_NEED_LOAD_CONTACT is set to false; onError does nothing, so a failed sync leaves
        // that flag unchanged.
        val callback = ResultCallback<GetFriendListInfoResp, Any>(onSuccess = {
            val friends = it.baseBody.userInfo
            UserDispatcher.dispatchFriend(*friends.toTypedArray())

            mContext.getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE)
                    .edit().apply { putBoolean("SHARED_NEED_LOAD_CONTACT", false); apply() }
        }, onError = { }, onComplete = { })
        // The subject is subscribed before the event is posted; a PublishSubject does not replay,
        // so a reply emitted before subscription would be lost.
        val subject = PublishSubject.create<Message<GetFriendListInfoResp>>()
        subject.compose(LoadingTransformer<Message<GetFriendListInfoResp>>(true))
                .subscribe(ResponseObserver(callback))
        EventBus.getDefault().post(SendMessageEvent(req, subject))
    }

    fun addFriend(uin: Long): Observable<UserInfo> {
        // Nothing is sent until the Observable is subscribed, and each subscription sends its own
        // request.
        return Observable.create { emitter: ObservableEmitter<UserInfo> ->
            val req = AddBilateralFriendReq(MoClient.getClientPkg(), uin)

            // The added user is dispatched locally before it is emitted. Server errors reach the
            // subscriber through onError, and the stream never completes because onComplete is
            // empty.
            val callback = ResultCallback<AddBilateralFriendResp, Any>(onSuccess = {
                val user = it.baseBody.userInfo
                UserDispatcher.dispatchFriend(user)
                emitter.onNext(user)
            }, onError = { emitter.onError(it) }, onComplete = { })
            val subject = PublishSubject.create<Message<AddBilateralFriendResp>>()
            subject.compose(LoadingTransformer<Message<AddBilateralFriendResp>>(true))
                    .subscribe(ResponseObserver(callback))
            EventBus.getDefault().post(SendMessageEvent(req, subject))
        }
    }

}
