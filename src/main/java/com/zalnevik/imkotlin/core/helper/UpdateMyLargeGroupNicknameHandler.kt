/*
 * Serves as the success callback for changing the user's own nickname in a large group: the
 * response goes unused and the supplied callback runs.
 */
package com.zalnevik.imkotlin.core.helper

import com.zalnevik.framework.im.bean.Message
import com.zalnevik.imkotlin.data.packet.UpdateMyLargeGroupNicknameResp

internal class UpdateMyLargeGroupNicknameHandler(private val callback: () -> Unit) : (Message<UpdateMyLargeGroupNicknameResp>) -> Unit {
    override fun invoke(it: Message<UpdateMyLargeGroupNicknameResp>) {
        callback()
    }

}
