/*
 * Serves as the success callback for a title update. It is typed on
 * UpdateLargeGroupTitleOrIconResp, ignores the response and simply runs the callback.
 */
package com.zalnevik.imkotlin.core.helper

import com.zalnevik.framework.im.bean.Message
import com.zalnevik.imkotlin.data.packet.UpdateLargeGroupTitleOrIconResp

internal class UpdateLargeGroupTitleHandler(private val callback: () -> Unit) : (Message<UpdateLargeGroupTitleOrIconResp>) -> Unit {
    override fun invoke(it: Message<UpdateLargeGroupTitleOrIconResp>) {
        callback()
    }

}
