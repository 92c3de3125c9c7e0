/*
 * Runs a no-argument callback when the large-group profile or chat setting request succeeds,
 * without reading the reply.
 */
package com.zalnevik.imkotlin.core.helper

import com.zalnevik.framework.im.bean.Message
import com.zalnevik.imkotlin.data.packet.LargeGroupViewProfileChatSetResp

internal class LargeGroupViewProfileChatSetSuccessListener(
    private val callback: () -> Unit
) : (Message<LargeGroupViewProfileChatSetResp>) -> Unit {

    override fun invoke(it: Message<LargeGroupViewProfileChatSetResp>) {
        callback.invoke()
    }
}
