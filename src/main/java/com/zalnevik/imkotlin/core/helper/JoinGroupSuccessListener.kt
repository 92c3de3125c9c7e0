/*
 * Adapts a no-argument callback to the success signature of a join-group reply, without reading
 * the reply body.
 */
package com.zalnevik.imkotlin.core.helper

import com.zalnevik.framework.im.bean.Message
import com.zalnevik.imkotlin.data.packet.AddLargeGroupByQrcodeResp

internal class JoinGroupSuccessListener(private val callback: () -> Unit) : (Message<AddLargeGroupByQrcodeResp>) -> Unit {

    override fun invoke(msg: Message<AddLargeGroupByQrcodeResp>) {
        callback.invoke()
    }
}
