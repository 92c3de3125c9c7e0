/*
 * Serves as the success callback for a large-group icon update: it discards the response and only
 * invokes the caller's callback.
 */
package com.zalnevik.imkotlin.core.helper

import com.zalnevik.framework.im.bean.Message
import com.zalnevik.imkotlin.data.packet.UpdateLargeGroupIconResp

internal class UpdateLargeGroupIconHandler(private val callback: () -> Unit) : (Message<UpdateLargeGroupIconResp>) -> Unit {
    override fun invoke(it: Message<UpdateLargeGroupIconResp>) {
        callback()
    }

}
