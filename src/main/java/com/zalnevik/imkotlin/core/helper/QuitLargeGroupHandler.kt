/*
 * Handles a successful quit-large-group response by clearing local state and then notifying the
 * caller. If GroupUtil finds the group locally, it is removed through GroupDispatcher, and the
 * conversation keyed by the group id string is deleted.
 */
package com.zalnevik.imkotlin.core.helper

import com.zalnevik.framework.im.bean.Message
import com.zalnevik.imkotlin.core.db.Group
import com.zalnevik.imkotlin.core.group.GroupDispatcher
import com.zalnevik.imkotlin.data.packet.QuitLargeGroupResp

internal class QuitLargeGroupHandler(private val groupId: Long, private val callback: () -> Unit) : (Message<QuitLargeGroupResp>) -> Unit {
    override fun invoke(resp: Message<QuitLargeGroupResp>) {
        val g: Group? = GroupUtil.findFromLocal(groupId.toString())
        if (g != null) {
            GroupDispatcher.delete(g)
        }
        ConversationUtil.deleteConversation(groupId.toString())
        // The callback runs after both deletions, whether or not a local group was found.
        callback()
    }

}
