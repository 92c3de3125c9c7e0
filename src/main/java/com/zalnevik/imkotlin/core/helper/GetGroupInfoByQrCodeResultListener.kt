/*
 * Passes the body of a GetLargeGroupMembersResp message to the supplied callback and drops the
 * message wrapper.
 */
package com.zalnevik.imkotlin.core.helper

import com.zalnevik.framework.im.bean.Message
import com.zalnevik.imkotlin.data.packet.GetLargeGroupMembersResp

internal class GetGroupInfoByQrCodeResultListener(private val callback: (GetLargeGroupMembersResp) -> Unit) :
    Function1<Message<GetLargeGroupMembersResp>, Unit> {
    override fun invoke(p1: Message<GetLargeGroupMembersResp>) {
        callback(p1.baseBody)
    }
}
