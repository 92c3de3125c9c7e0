/*
 * After a successful alias change, stores the new alias locally. It finds the current user's
 * member row for groupId, sets alias and modifyAt, and writes the row back.
 */
package com.zalnevik.imkotlin.core.helper

import com.zalnevik.framework.im.bean.Message
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.data.packet.ModifyMyAliasInGroupResp

import greendao.GroupMemberDao

import java.util.Date

internal class ModifyGroupMemberAliasSuccessListener(
    private val groupId: Long,
    private val alias: String
) : (Message<ModifyMyAliasInGroupResp>) -> Unit {

    override fun invoke(it: Message<ModifyMyAliasInGroupResp>) {
        val builder = GroupUtil.getGroupMemberDao().queryBuilder()
        builder
            .where(
                builder.and(
                    GroupMemberDao.Properties.GroupId.eq(groupId),
                    GroupMemberDao.Properties.UserId.eq(MoClient.getUserId())
                )
            )
            .unique()
            ?.apply {
                // The qualified this picks the listener's alias, since inside apply a bare alias
                // names the entity's field.
                this.alias = this@ModifyGroupMemberAliasSuccessListener.alias
                this.modifyAt = Date()
            }
            ?.run {
                // If no row matches, unique() yields null and nothing is written.
                update()
            }
    }
}
