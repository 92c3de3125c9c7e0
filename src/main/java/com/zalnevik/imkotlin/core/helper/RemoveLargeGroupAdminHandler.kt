/*
 * Serves as the success callback for removing a large-group admin: it ignores the response content
 * and only runs the supplied callback.
 */
package com.zalnevik.imkotlin.core.helper

import com.zalnevik.framework.im.bean.Message
import com.zalnevik.imkotlin.data.packet.RemoveLargeGroupAdminResp

internal class RemoveLargeGroupAdminHandler(private val callback: () -> Unit) : (Message<RemoveLargeGroupAdminResp>) -> Unit {
    override fun invoke(it: Message<RemoveLargeGroupAdminResp>) {
        callback()
    }

}
