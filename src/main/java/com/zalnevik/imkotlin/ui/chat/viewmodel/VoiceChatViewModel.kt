/*
 * Runs one audio call from the client side by sending call-control request packets through
 * sendPacket and reacting to their responses. startAudioCall has to answer first, because its
 * response fills callKey and userName, which the end, cancel, accept and reject requests all read.
 * Reading those lateinit fields before then throws. Ending, cancelling and rejecting close the
 * hosting activity when their response arrives. When the view model is cleared, it marks the held
 * conversation as read if one is set.
 */
package com.zalnevik.imkotlin.ui.chat.viewmodel

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.db.Conversation
import com.zalnevik.imkotlin.data.packet.AcceptAudioCallReq
import com.zalnevik.imkotlin.data.packet.AcceptAudioCallResp
import com.zalnevik.imkotlin.data.packet.CancelAudioCallReq
import com.zalnevik.imkotlin.data.packet.CancelAudioCallResp
import com.zalnevik.imkotlin.data.packet.EndAudioCallReq
import com.zalnevik.imkotlin.data.packet.EndAudioCallResp
import com.zalnevik.imkotlin.data.packet.RejectAudioCallReq
import com.zalnevik.imkotlin.data.packet.RejectAudioCallResp
import com.zalnevik.imkotlin.data.packet.StartAudioCallReq
import com.zalnevik.imkotlin.data.packet.StartAudioCallResp
import com.zalnevik.imkotlin.extensions.sendPacket

class VoiceChatViewModel(application: Application) : BaseViewModel(application) {

    lateinit var userName: String
    lateinit var callKey: String
    /**
     * The call id defaults to 0 and is sent unchanged in every request; nothing in this class
     * assigns it.
     */
    var callId: Long = 0
    private val conversationLiveData = MutableLiveData<Conversation>()

    companion object {}

    override fun onCleared() {
        super.onCleared()
        // Mark the conversation as read when the view model goes away
        conversationLiveData.value?.let {
            MoClient.conversationManager.markAllIsRead(it.id)
        }
    }

    fun startAudioCall() {
        val req = StartAudioCallReq(MoClient.getClientPkg(), callId)
        sendPacket<StartAudioCallResp>(req, { message ->
            callKey = message.baseBody.key
            userName = message.baseBody.name
        })
    }

    fun stopAudioCall() {
        val req = EndAudioCallReq(MoClient.getClientPkg(), callId, callKey, userName)
        sendPacket<EndAudioCallResp>(req, {
            // The screen closes only once the end response arrives, not when the request is sent.
            activity.finish()
        })
    }

    fun cancelAudioCall() {
        val req = CancelAudioCallReq(MoClient.getClientPkg(), callId, callKey, userName)
        sendPacket<CancelAudioCallResp>(req, {
            activity.finish()
        })
    }

    /**
     * 接收通话
     */
    fun acceptAudioCall() {
        val req = AcceptAudioCallReq(MoClient.getClientPkg(), callId, callKey, userName)
        // Both callbacks are empty, so accepting keeps the screen open and ignores the reply.
        sendPacket<AcceptAudioCallResp>(req, {}, {})
    }

    /**
     * 婉拒通话
     */
    fun rejectAudioCall() {
        val req = RejectAudioCallReq(MoClient.getClientPkg(), callId, callKey, userName)
        sendPacket<RejectAudioCallResp>(req, {
            activity.finish()
        })
    }

}
