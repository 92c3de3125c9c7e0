/*
 * On a successful member-removal response, it deletes each member id in checkList from local
 * storage through GroupDispatcher, skipping ids that are not found, and then runs the callback.
 */
package com.zalnevik.imkotlin.core.helper

import com.zalnevik.framework.im.bean.Message
import com.zalnevik.imkotlin.core.db.GroupMember
import com.zalnevik.imkotlin.core.group.GroupDispatcher
import com.zalnevik.imkotlin.data.packet.RemoveLargeGroupMemResp

internal class RemoveMemberHandler(private val checkList:ArrayList<Long>,private val groupId: Long, private val callback: () -> Unit) : (Message<RemoveLargeGroupMemResp>) -> Unit {
    override fun invoke(resp: Message<RemoveLargeGroupMemResp>) {
        checkList.forEach {
            // The lookup key is the group id string followed directly by the member id, so group
            // 12 and member 345 give "12345".
            val  m: GroupMember? = GroupUtil.findGropMemFromLocal(groupId.toString()+it.toString())
            if (m != null) {
                GroupDispatcher.delete(m)
            }
        }
        // The callback runs once after the loop, including when checkList is empty.
        callback()
    }

}
