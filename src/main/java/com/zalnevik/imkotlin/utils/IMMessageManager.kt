/*
 * Sends requests over the shared Netty client and routes replies back to RxJava subjects.
 * sendMessage registers a decoder for the reply under a key built from cid and the reply command,
 * and stores the subject and the request under that key. It then writes the request if the channel
 * is active, or asks the socket client to connect if not. Global subscribers instead get one
 * decoder per command id, and that decoder feeds a success callback.
 */
package com.zalnevik.imkotlin.utils

import com.zalnevik.framework.im.NettyClient
import com.zalnevik.framework.im.bean.Message
import com.zalnevik.framework.im.handler.BaseMessageManager
import com.zalnevik.framework.net.http.ResponseObserver
import com.zalnevik.imkotlin.data.command.CmdIdMapper
import com.zalnevik.imkotlin.service.ImSocketClient
import com.zalnevik.imkotlin.utils.observer.ResultObserver
import com.xm.xlog.XLog
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class IMMessageManager : BaseMessageManager() {
    fun <T,R> sendMessage(message: Message<T>,cid:Long, subject: Subject<Message<R>>) {


        // The reply's command id in the low 32 bits, the request's seq above it: a plain sum made
        // two pending requests share a key when their seqs (ms) differed by their commands' gap.
        val cmdId = (cid shl 32) + CmdIdMapper.toCmdId(message.header.cmdID)
        // Both branches register the decoder and store the pair before anything is written, so a
        // reply cannot arrive before its listener exists. Example key: cid 5 with a mapped id of
        // 1002 gives 5 × 4294967296 + 1002 = 21474837482.
        if (NettyClient.getInstance().mChannel?.isActive == true) {
            // MessageDecoder wraps subject, so the reply the dispatcher decodes for this key is
            // pushed into it as Message<R>.
            NettyClient.getInstance().baseMessageManager.myDispatcher.addOnChannelDecoderListener(cmdId,MessageDecoder(subject))

            subjects[cmdId] = subject

            // 存储请求
            messages[cmdId] = message

            XLog.log("消息发送", message.toString())

            NettyClient.getInstance().mChannel.writeAndFlush(message)


        } else {
            NettyClient.getInstance().baseMessageManager.myDispatcher.addOnChannelDecoderListener(cmdId,MessageDecoder(subject))
            // 缓存subject
            subjects[cmdId] = subject
            // 存储请求
            messages[cmdId] = message

            // While the channel is inactive, the request is not written here; it stays in messages
            // under its key while connect2 is called.
            ImSocketClient.getInstance().connect2()
        }
    }

    /**
     * Each call builds a new subject and decoder for cmdId. The decoder is registered before the
     * subscription at the end, and a PublishSubject does not replay, so a message decoded in
     * between never reaches success.
     */
    fun <T> addGlobalSubscriber(cmdId: Int, success: (T) -> Unit) {
        val subject=PublishSubject.create<Message<T>>()
        NettyClient.getInstance().baseMessageManager.myDispatcher
                .addGlobeDecoderListener(cmdId,MessageDecoder<T>(subject))
        subject.subscribe(ResponseObserver(MessageSuccessCallback(success)))


    }
    fun removeGlobalListener(cmdId: Int){
        NettyClient.getInstance().baseMessageManager.myDispatcher.removeGlobeDecoderListener(cmdId)
    }

    internal class MessageSuccessCallback<T>(private val success: (T) -> Unit) : ResultObserver<Message<T>>() {

        /**
         * Errors from any global subscriber are only logged, with the same fixed text whatever the
         * command.
         */
        override fun onError(t: Throwable) {

            XLog.logAll("ImSocketClient", Thread.currentThread().name + "第二次握手失败")

        }

        /**
         * Only the body is passed to success; the header and tail are dropped.
         */
        override fun onSucceed(data: Message<T>) {
            XLog.log("tttttttt", data.baseBody.toString())
            success.invoke(data.baseBody)
        }


    }
}
