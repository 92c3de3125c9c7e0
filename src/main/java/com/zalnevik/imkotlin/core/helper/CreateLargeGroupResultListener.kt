/*
 * Builds a Group entity from the large-group info in a creation response, copying uin, title and
 * banned flag, and hands it to the callback.
 */
package com.zalnevik.imkotlin.core.helper

import com.zalnevik.framework.im.bean.Message
import com.zalnevik.imkotlin.core.db.Group
import com.zalnevik.imkotlin.data.packet.CreateLargeGroupResp

/**
 * 创建群结果
 */
internal class CreateLargeGroupResultListener(private val callback: (Group) -> Unit) :
    Function1<Message<CreateLargeGroupResp>, Unit> {

    override fun invoke(p1: Message<CreateLargeGroupResp>) {
        p1.baseBody.getLargeGroupInfo().run {
            val group = Group().apply {
                // The numeric groupUin is stored as text, e.g. 1001 becomes "1001".
                id = groupUin.toString()
                name = groupTitle
                bannedAll = banned
            }
            callback(group)
        }
    }
}
