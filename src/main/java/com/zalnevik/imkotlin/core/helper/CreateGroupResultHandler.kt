/*
 * On a create-group response, saves the returned group uin to contacts through GroupUtil; a null
 * baseBody skips the save.
 */
package com.zalnevik.imkotlin.core.helper

import com.zalnevik.framework.im.bean.Message
import com.zalnevik.imkotlin.data.packet.CreateGroupChatResp

/**
 * 创建普通群成功
 */
internal object CreateGroupResultHandler : Function1<Message<CreateGroupChatResp>, Unit> {

    override fun invoke(p1: Message<CreateGroupChatResp>) {
        p1.baseBody?.run {
            GroupUtil.saveGroupToContact(getGroupUin())
        }
    }
}
