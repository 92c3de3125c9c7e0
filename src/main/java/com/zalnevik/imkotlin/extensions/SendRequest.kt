package com.zalnevik.imkotlin.extensions

import com.zalnevik.framework.im.bean.Message
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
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

/**
 * Sends a request from a view model, bound to its lifecycle: the reply (Message<T>) goes to
 * success after the progress is dismissed; a failure dismisses the progress and shows its
 * message.
 */
fun <T> BaseViewModel.sendImData(packet: PacketCodec, success: (Message<T>) -> Unit) {
    val subject = PublishSubject.create<Message<T>>()
    subject.compose(bindToLifecycle<Message<T>>())
        .subscribe({
            progress.dismiss()
            success.invoke(it)
        }, {
            progress.dismiss()
            toast.showToast(it.message ?: "error")
        })
    EventBus.getDefault().post(SendMessageEvent(packet, subject))
}

/**
 * Sends a request from a view model, bound to its lifecycle: the reply (Message<T>) goes to
 * success; a failure goes to error, which by default shows its message.
 */
fun <T> BaseViewModel.sendPacket(packet: PacketCodec, success: (Message<T>) -> Unit,
                                 error: (Throwable) -> Unit = { toast.showToast(it.message ?: "error") }) {
    val subject = PublishSubject.create<Message<T>>()
    subject.compose(bindToLifecycle<Message<T>>()).subscribe({ success.invoke(it) }, { error.invoke(it) })
    EventBus.getDefault().post(SendMessageEvent(packet, subject))
}

/**
 * Sends this request on behalf of [vm], bound to its lifecycle: the reply goes to success, a
 * failure to error.
 */
fun PacketCodec.execute(vm: BaseViewModel, success: (Message<Any>) -> Unit, error: (Throwable) -> Unit) =
    vm.sendPacket(this, success, error)

/** Sends this request; the reply goes to success, a failure to error. */
fun PacketCodec.send(success: (Message<Any>) -> Unit, error: (Throwable) -> Unit) = sendRequest(success, error)
