/*
 * Asks the server which of the given users belong to a large group and exposes the reply as an
 * RxJava source. Subscribing builds the request. It then subscribes a ResponseObserver to a
 * PublishSubject through a loading transformer and posts the request with the subject on the event
 * bus. A reply emits its body through onNext. An error is forwarded to the emitter and, when
 * isToast is set, may also appear as a toast.
 */
package com.zalnevik.imkotlin.core.helper

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.Toast

import com.zalnevik.framework.im.bean.Message
import com.zalnevik.framework.net.http.ResponseObserver
import com.zalnevik.framework.net.transformer.LoadingTransformer
import com.zalnevik.framework.widget.ex.IToast
import com.zalnevik.imkotlin.App
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.data.message.SendMessageEvent
import com.zalnevik.imkotlin.data.packet.QueryUserIsInLargeGroupReq
import com.zalnevik.imkotlin.data.packet.QueryUserIsInLargeGroupResp
import com.zalnevik.imkotlin.extensions.ResultCallback
import com.zalnevik.imkotlin.exception.IMException

import es.dmoral.toasty.Toasty

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.subjects.PublishSubject

import org.greenrobot.eventbus.EventBus

internal class QueryUserIsInLargeGroupSubscriber(
    private val groupId: Long,
    private val count: Int,
    private val userList: ArrayList<Long>,
    private val isToast: Boolean
) : ObservableOnSubscribe<QueryUserIsInLargeGroupResp> {

    override fun subscribe(emitter: ObservableEmitter<QueryUserIsInLargeGroupResp>) {
        val packet = QueryUserIsInLargeGroupReq(MoClient.getClientPkg(), groupId, count, userList)
        val onSuccess = fun(it: Message<QueryUserIsInLargeGroupResp>) {
            // Success only emits the body. The emitter is not completed here.
            emitter.onNext(it.baseBody)
        }

        // The isDisposed check comes first because calling onError on a disposed emitter sends the
        // error to RxJavaPlugins instead of to a subscriber.
        val onError = fun(it: IMException) {
            // A toast appears only when isToast is set and the code is 55003. Every error is
            // also passed on to the emitter, so the observable fails.
            if (!emitter.isDisposed) emitter.onError(it)
            if (isToast && it.code == 55003) {
                val context: Context = App.getContext()
                // A null message becomes "error". The NORMAL type gives a plain Toasty toast with
                // no icon.
                val message = it.message ?: "error"
                val type = IToast.NORMAL
                val icon: Drawable? = null
                when (type) {
                    IToast.NORMAL -> Toasty.normal(context, message, Toast.LENGTH_SHORT, icon, false).show()
                    IToast.INFO -> Toasty.info(context, message, Toast.LENGTH_SHORT, false).show()
                    IToast.SUCCESS -> Toasty.success(context, message, Toast.LENGTH_SHORT, false).show()
                    IToast.WARING -> Toasty.warning(context, message, Toast.LENGTH_SHORT, false).show()
                    IToast.ERROR -> Toasty.error(context, message, Toast.LENGTH_SHORT).show()
                    else -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
            }
        }

        val onEmpty = {}
        val subject = PublishSubject.create<Message<QueryUserIsInLargeGroupResp>>()
        // Subscribing before the post matters, because a PublishSubject does not replay a reply
        // that arrives before its subscriber.
        subject
            .compose(LoadingTransformer<Message<QueryUserIsInLargeGroupResp>>(true))
            .subscribe(ResponseObserver(ResultCallback(onSuccess, onError, onEmpty)))
        // The request is sent through the event bus; the reply arrives on the subject
        EventBus.getDefault().post(SendMessageEvent(packet, subject))
    }
}
