/*
 * On a successful quit, runs the callback, removes the group from GroupDispatcher if it is found
 * locally, then deletes its conversation and the group record.
 */
package com.zalnevik.imkotlin.core.helper

import com.zalnevik.framework.im.bean.Message
import com.zalnevik.imkotlin.core.group.GroupDispatcher
import com.zalnevik.imkotlin.data.packet.QuitGroupResp

internal class QuitGroupSuccessListener(
    private val callback: () -> Unit,
    private val groupId: Long
) : (Message<QuitGroupResp>) -> Unit {

    override fun invoke(packet: Message<QuitGroupResp>) {
        callback.invoke()
        // The lookup runs before deleteGroup so that the local entity still exists for
        // GroupDispatcher.delete.
        GroupUtil.findFromLocal(groupId.toString())
            ?.run {
                GroupDispatcher.delete(this)
            }
        ConversationUtil.deleteConversation(groupId.toString())
        GroupUtil.deleteGroup(groupId)
    }
}
