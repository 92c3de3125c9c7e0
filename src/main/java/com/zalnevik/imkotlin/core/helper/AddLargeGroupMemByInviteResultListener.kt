/*
 * Turns a no-argument callback into an invite success handler; the response message is ignored and
 * only triggers the callback.
 */
package com.zalnevik.imkotlin.core.helper

import com.zalnevik.framework.im.bean.Message
import com.zalnevik.imkotlin.data.packet.AddLargeGroupByInviteResp

/**
 * 邀请群成员成功
 */
internal class AddLargeGroupMemByInviteResultListener(private val callback: () -> Unit) :
    Function1<Message<AddLargeGroupByInviteResp>, Unit> {
    override fun invoke(p1: Message<AddLargeGroupByInviteResp>) {
        callback()
    }

}
