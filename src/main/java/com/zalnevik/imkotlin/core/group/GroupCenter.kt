/*
 * Declares group storage calls. It saves contact packets of two kinds and Group rows, saves
 * member-info packets of two kinds for a given group uin, and deletes Group or GroupMember rows.
 */
package com.zalnevik.imkotlin.core.group

import com.zalnevik.imkotlin.core.db.Group
import com.zalnevik.imkotlin.core.db.GroupMember
import com.zalnevik.imkotlin.data.packet.GroupContact
import com.zalnevik.imkotlin.data.packet.GroupMemInfo
import com.zalnevik.imkotlin.data.packet.LargeGroupContact
import com.zalnevik.imkotlin.data.packet.LargeGroupMemInfo

interface GroupCenter {
    fun dispatch(vararg list: GroupContact)

    fun dispatch(vararg list: LargeGroupContact)

    fun dispatch(vararg list: Group)

    /**
     * Here groupUin names the group that every listed member belongs to.
     */
    fun dispatch(groupUin: String, vararg list: GroupMemInfo)

    fun dispatch(groupUin: String, vararg list: LargeGroupMemInfo)

    fun delete(vararg list: Group)

    fun delete(vararg list: GroupMember)
}
