package com.zalnevik.imkotlin.extensions

import com.zalnevik.framework.im.bean.Message
import com.zalnevik.imkotlin.data.message.SendMessageEvent
import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.reactivex.subjects.PublishSubject
import org.greenrobot.eventbus.EventBus

/**
 * Sends this request through the IM service and hands its reply (Message<R>) or the failure to
 * the callbacks. The subject is subscribed before the event is posted: a PublishSubject replays
 * nothing, so a reply arriving earlier would be lost.
 */
fun <R> PacketCodec.sendRequest(success: (Message<R>) -> Unit, error: (Throwable) -> Unit) {
    val subject = PublishSubject.create<Message<R>>()
    subject.subscribe({ success.invoke(it) }, { error.invoke(it) })
    EventBus.getDefault().post(SendMessageEvent(this, subject))
}
