/*
 * Turns a no-argument callback into an add-admin success handler; the response message is ignored
 * and only triggers the callback.
 */
package com.zalnevik.imkotlin.core.helper

import com.zalnevik.framework.im.bean.Message
import com.zalnevik.imkotlin.data.packet.AddLargeGroupAdminResp

/**
 * 添加管理员结果
 */
internal class AddLargeGroupAdminResultListener(private val callback: () -> Unit) :
    Function1<Message<AddLargeGroupAdminResp>, Unit> {

    override fun invoke(p1: Message<AddLargeGroupAdminResp>) {
        callback()
    }
}
