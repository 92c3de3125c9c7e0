/*
 * Serves as the success callback for saving a group to contacts; it receives the response and does
 * nothing with it.
 */
package com.zalnevik.imkotlin.core.helper

import com.zalnevik.framework.im.bean.Message
import com.zalnevik.imkotlin.data.packet.SaveGroupToContactResp

internal object SaveGroupToContactHandler : (Message<SaveGroupToContactResp>) -> Unit {
    override fun invoke(it: Message<SaveGroupToContactResp>) {

    }

}
