/*
 * Handles a large group detail response. It dispatches all members and wraps them into a
 * GroupMember list while finding the owner, then updates the conversation's title and avatar and
 * the disturb flag. It then loads the local Group or creates one, fills it from the response and
 * dispatches it. The optional callback receives that same Group after the dispatch.
 */
package com.zalnevik.imkotlin.core.helper

import com.zalnevik.framework.im.bean.Message
import com.zalnevik.imkotlin.core.db.Group
import com.zalnevik.imkotlin.core.db.GroupMember
import com.zalnevik.imkotlin.core.group.GroupDispatcher
import com.zalnevik.imkotlin.data.packet.GetLargeGroupDetailResp

import greendao.GroupDao

import java.util.Date

/**
 * Stores the details of a large group and passes the resulting group to the optional callback.
 */
internal class LargeGroupDetailCallback(private val groupId: Long, private val callback: ((Group) -> Unit)?) : (Message<GetLargeGroupDetailResp>) -> Unit {

    override fun invoke(resp: Message<GetLargeGroupDetailResp>) {
        val iconPath = resp.baseBody.largeGroupInfo.groupIcon
        var ownerId = ""
        val groupMembers = ArrayList<GroupMember>()
        // All members are dispatched as one batch first; the loop then wraps each one in response
        // order.
        resp.baseBody.largeGroupMemInfo.let {
            GroupDispatcher.dispatch(groupId.toString(), *it.toTypedArray())
            it.forEach {
                // memberType 1 marks the owner; if several members have it the last one wins, and
                // with none ownerId stays empty.
                if (it.memberType == 1) {
                    ownerId = it.uin.toString()
                }
                val groupMemeber = GroupUtil.wrapperLargeGroupMember(groupId.toString(), it)
                groupMembers.add(groupMemeber)
                GroupUtil.updateMyUinTypeFromGroupMems(groupMembers)
            }
        }
        ConversationUtil.updateConversationbyTitleAndAvatar(groupId, resp.baseBody.largeGroupInfo.groupTitle, iconPath)
        resp.baseBody.selfGroupInfo.run {
            // The state in selfGroupInfo sets this user's disturb flag for the group.
            UserStatusUtil.modifyDisturbFlag(groupId, state)
        }
        var group = GroupUtil.getGroupDao().queryBuilder().where(GroupDao.Properties.Id.eq(groupId.toString())).unique()
        // A group that is not stored yet is created fresh, so group is never null past this point.
        if (group == null) {
            group = Group()
        }
        group?.apply {

            id = groupId.toString()
            name = resp.baseBody.largeGroupInfo.groupTitle
            setViewProfileChatSet(resp.baseBody.largeGroupInfo.viewProfileChatSet)
            totalCount = resp.baseBody.largeGroupInfo.totalCount
            isUnTitle = resp.baseBody.largeGroupInfo.isUnTitle
            qrcode = resp.baseBody.largeGroupInfo.qrcode
            picture = iconPath
            // joinTime is handed to Date as epoch milliseconds, while modifyAt records the local
            // time of handling.
            joinAt = Date(resp.baseBody.selfGroupInfo.joinTime)
            modifyAt = Date()
            setOwnerId(ownerId)
            // currentId joins the group id and the user's uin as strings; for example, group 100
            // and uin 7 give "1007".
            setCurrentId(groupId.toString() + resp.baseBody.selfGroupInfo.uin.toString())
            currentMember = GroupUtil.wrapperLargeGroupMember(groupId.toString(), resp.baseBody.selfGroupInfo)
            groupMemeberList = groupMembers
            bannedAll = resp.baseBody.largeGroupInfo.banned
            // Member types 1 and 2 both count as management, and type 1 is also the owner marker
            // used above.
            isGroupManagement = resp.baseBody.selfGroupInfo.memberType == 1 || resp.baseBody.selfGroupInfo.memberType == 2
            bannedMe = resp.baseBody.selfGroupInfo.memberBanned
        }

        GroupDispatcher.dispatch(group)
        callback?.invoke(group!!)
    }
}
