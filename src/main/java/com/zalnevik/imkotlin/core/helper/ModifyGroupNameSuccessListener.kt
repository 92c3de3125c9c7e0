/*
 * After a successful rename, loads the local group row by groupId, sets its new name and modifyAt,
 * and hands it to GroupDispatcher.dispatch.
 */
package com.zalnevik.imkotlin.core.helper

import com.zalnevik.framework.im.bean.Message
import com.zalnevik.imkotlin.core.group.GroupDispatcher
import com.zalnevik.imkotlin.data.packet.ModifyGroupNameResp

import greendao.GroupDao

import java.util.Date

internal class ModifyGroupNameSuccessListener(
    private val groupId: Long,
    private val name: String
) : (Message<ModifyGroupNameResp>) -> Unit {

    override fun invoke(packet: Message<ModifyGroupNameResp>) {
        GroupUtil.getGroupDao()
            .queryBuilder()
            .where(GroupDao.Properties.Id.eq(groupId))
            .unique()
            .apply {
                // The safe calls turn a missing row into a no-op. The entity changes only in
                // memory here and is passed on without an update call.
                this?.name = this@ModifyGroupNameSuccessListener.name
                this?.modifyAt = Date()
            }
            ?.run {
                GroupDispatcher.dispatch(this)
            }
    }
}
