/*
 * Success callback for removing a group from contacts; it ignores the response message and does
 * nothing.
 */
package com.zalnevik.imkotlin.core.helper

import com.zalnevik.framework.im.bean.Message
import com.zalnevik.imkotlin.data.packet.RemoveGroupFromContactResp

/**
 * 移除联系人群聊成功
 */
internal object DeleteGroupResultHandler : Function1<Message<RemoveGroupFromContactResp>, Unit> {
    override fun invoke(p1: Message<RemoveGroupFromContactResp>) {

    }
}
