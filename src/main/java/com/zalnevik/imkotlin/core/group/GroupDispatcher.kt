/*
 * Stores and removes groups and group members on one single-thread executor, so each task runs
 * alone and in submission order. The two contact handlers turn packets into Group objects and then
 * call dispatch(Group), which queues a GroupHandler to do the actual save. The member handlers
 * convert member packets with GroupUtil and save them directly. Deleting a group also queues the
 * deletion of its locally stored members.
 */
package com.zalnevik.imkotlin.core.group

import com.zalnevik.imkotlin.core.db.Group
import com.zalnevik.imkotlin.core.db.GroupMember
import com.zalnevik.imkotlin.core.helper.DbHelper
import com.zalnevik.imkotlin.core.helper.GroupUtil
import com.zalnevik.imkotlin.data.packet.GroupContact
import com.zalnevik.imkotlin.data.packet.GroupMemInfo
import com.zalnevik.imkotlin.data.packet.LargeGroupContact
import com.zalnevik.imkotlin.data.packet.LargeGroupMemInfo
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object GroupDispatcher : GroupCenter {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    override fun dispatch(vararg list: GroupContact) {
        executor.execute(GroupContactHandle(list))
    }

    override fun dispatch(vararg list: LargeGroupContact) {
        executor.execute(LargeGroupContactHandle(list))
    }

    override fun dispatch(vararg list: Group) {
        executor.execute(GroupHandler(list))
    }

    override fun dispatch(groupUin: String, vararg list: GroupMemInfo) {
        executor.execute(GroupMemberHandler(groupUin, list))
    }

    override fun dispatch(groupUin: String, vararg list: LargeGroupMemInfo) {
        executor.execute(LargeGroupMemberHandler(groupUin, list))
    }

    override fun delete(vararg list: Group) {
        executor.execute(GroupDeleteHandle(list))
    }

    override fun delete(vararg list: GroupMember) {
        executor.execute(GroupMemberDeleteHandler(list))
    }


    /**
     * Builds a new Group for each packet instead of loading the stored one. Fields that are not
     * set here come from a fresh Group.
     */
    class GroupContactHandle(val list: Array<out GroupContact>) : Runnable {
        override fun run() {

            // This local list shadows the field, so this.list below refers to the incoming
            // packets.
            val list = mutableListOf<Group>()
            for (group in this.list) {
                val groupSave = Group()
                groupSave.apply {
                    name = group.groupTitle
                    id = group.groupUin.toString()
                    val builder = StringBuilder()
                    // Empty URLs are skipped and the rest are prefixed and joined with commas, so
                    // ["a", "", "b"] becomes "OSS-AL-a,OSS-AL-b". If every URL is empty, picture
                    // is set to "".
                    group.memSmallAvatarUrl.forEach { s ->
                        if (s != "") {
                            if (builder.isEmpty()) {
                                builder.append("OSS-AL-").append(s)
                            } else {
                                builder.append(",").append("OSS-AL-").append(s)
                            }
                        }
                    }
                    this.picture = builder.toString()
                }
                list.add(groupSave)
            }
            // Queues a GroupHandler on the same executor, so the save runs only after this task
            // ends and after any tasks already queued.
            dispatch(*list.toTypedArray())
        }
    }

    class LargeGroupContactHandle(val list: Array<out LargeGroupContact>) : Runnable {
        override fun run() {

            val list = mutableListOf<Group>()
            for (group in this.list) {
                // Reuses the locally stored group when there is one, so fields not set below keep
                // their stored values.
                val groupSave = (if (GroupUtil.findFromLocal(group.largeGroupInfo.groupUin.toString()) == null) Group()
                else GroupUtil.findFromLocal(group.largeGroupInfo.groupUin.toString()))!!
                groupSave.apply {
                    id = group.largeGroupInfo.groupUin.toString()
                    name = group.largeGroupInfo.groupTitle
                    viewProfileChatSet = group.largeGroupInfo.viewProfileChatSet
                    isUnTitle = group.largeGroupInfo.isUnTitle
                    picture = group.largeGroupInfo.groupIcon
                    bannedAll = group.largeGroupInfo.banned
                }
                list.add(groupSave)
            }
            dispatch(*list.toTypedArray())
        }
    }

    class GroupHandler(val list: Array<out Group>) : Runnable {

        override fun run() {

            // Groups whose id is null or blank are dropped before saving. For example, ids ["12",
            // " ", null] leave only "12".
            val list = list.filter { !it.id.isNullOrBlank() }
            DbHelper.getInstance().save(Group::class.java, *list.toTypedArray())
        }
    }

    class GroupMemberHandler(val groupUin: String, val list: Array<out GroupMemInfo>) : Runnable {
        override fun run() {
            val list = mutableListOf<GroupMember>()

            for (mem in this.list) {
                // Every member is tied to this handler's groupUin, whatever group the packet
                // itself names.
                list.add(GroupUtil.wrapperGroupMember(groupUin, mem))
            }
            DbHelper.getInstance().save(GroupMember::class.java, *list.toTypedArray())
        }
    }

    class LargeGroupMemberHandler(val groupUin: String, val list: Array<out LargeGroupMemInfo>) : Runnable {
        override fun run() {
            val list = mutableListOf<GroupMember>()

            for (mem in this.list) {
                list.add(GroupUtil.wrapperLargeGroupMember(groupUin, mem))
            }
            DbHelper.getInstance().save(GroupMember::class.java, *list.toTypedArray())
        }
    }

    class GroupDeleteHandle(val list: Array<out Group>) : Runnable {

        override fun run() {
            // The safe call also drops null ids, so the id!! below never meets a null.
            val list = list.filter { !it?.id.isNullOrBlank() }
            for (group in list) {
                // The id must be numeric, or toLong throws. The member deletion is only queued, so
                // it runs after the group deletion in this task. When no local members are found,
                // nothing is queued.
                GroupUtil.getGroupMemsFormLocal(group.id!!.toLong())?.let { delete(*it.toTypedArray()) }
                DbHelper.getInstance().delete(Group::class.java, *list.toTypedArray())
            }
        }
    }

    class GroupMemberDeleteHandler(val list: Array<out GroupMember>) : Runnable {

        override fun run() {

            // Deletes the members exactly as passed, with no id filtering.
            DbHelper.getInstance().delete(GroupMember::class.java, *list)
        }
    }
}
