/*
 * Applies a large group detail response to a group that is already stored. The members are
 * dispatched first. The row matching groupUin is then updated from largeGroupInfo and
 * selfGroupInfo and dispatched. Finally the disturb flag and the conversation are refreshed.
 */
package com.zalnevik.imkotlin.core.helper

import com.zalnevik.framework.im.bean.Message
import com.zalnevik.imkotlin.core.group.GroupDispatcher
import com.zalnevik.imkotlin.data.packet.GetLargeGroupDetailResp

import greendao.GroupDao

/**
 * Updates the stored large group with the received group info.
 */
internal class LargeGroupInfoCallback(private val groupUin: Long) : (Message<GetLargeGroupDetailResp>) -> Unit {

    override fun invoke(resp: Message<GetLargeGroupDetailResp>) {
        resp.baseBody.largeGroupMemInfo.let {
            GroupDispatcher.dispatch(groupUin.toString(), *it.toTypedArray())
        }

        val group = GroupUtil.getGroupDao().queryBuilder().where(GroupDao.Properties.Id.eq(groupUin)).unique()
        // Only a group that was found is updated, and it is dispatched inside apply after all its
        // fields are set.
        group?.apply {
            id = resp.baseBody.largeGroupInfo.groupUin.toString()
            isUnTitle = resp.baseBody.largeGroupInfo.isUnTitle
            name = resp.baseBody.largeGroupInfo.groupTitle
            totalCount = resp.baseBody.largeGroupInfo.totalCount
            qrcode = resp.baseBody.largeGroupInfo.qrcode
            setViewProfileChatSet(resp.baseBody.largeGroupInfo.viewProfileChatSet)
            // groupIcon and picture both receive the same icon value.
            groupIcon = resp.baseBody.largeGroupInfo.groupIcon
            bannedAll = resp.baseBody.largeGroupInfo.banned
            picture = resp.baseBody.largeGroupInfo.groupIcon
            // Member types 1 and 2 both grant management.
            isGroupManagement = resp.baseBody.selfGroupInfo.memberType == 1 || resp.baseBody.selfGroupInfo.memberType == 2
            bannedMe = resp.baseBody.selfGroupInfo.memberBanned
            GroupDispatcher.dispatch(this)
        }

        resp.baseBody.selfGroupInfo.run {
            UserStatusUtil.modifyDisturbFlag(groupUin, state)
        }
        ConversationUtil.updateConversationByGroup(group)
    }
}
