/*
 * Turns Reference2 packets into Reference rows and saves them in one DbHelper call when run. A row
 * already stored under the packet's referenceId is reused and updated, keeping its stored msgId.
 * Otherwise a new row takes its id and msgId from the packet.
 */
package com.zalnevik.imkotlin.core.message

import com.zalnevik.imkotlin.core.db.Reference
import com.zalnevik.imkotlin.core.helper.DbHelper
import com.zalnevik.imkotlin.data.packet.Reference2
import java.util.Date

/**
 * 处理引用消息
 */
class ReferenceStructHandler(val list: Array<Reference2>) : Runnable {
    override fun run() {
        val ls = arrayListOf<Reference>()
        list.forEach { it ->
            val msgId = it.msgId

            val refer = ReferenceUtil.findFromLocal(it.referenceId.toString())

            val reference = refer ?: Reference()
            if (refer == null) {
                reference.id = it.referenceId.toString()
                reference.msgId = it.msgId.toString()
            }
            // A groupFlag of 1 marks a group message, and destName and associationId then come
            // from the group title and id. Any other value takes them from the peer's name and
            // dstUin.
            reference.isGroup = it.groupFlag.toInt() == 1
            reference.senderId = it.srcUin.toString()

            if (reference.isGroup) {
                reference.destName = it.groupTitle
                reference.associationId = it.groupId.toString()
            } else {
                reference.destName = it.destName
                reference.associationId= it.dstUin.toString()
            }
            reference.createAt = Date(it.msgSendTime)
            ls.add(reference)
        }
        DbHelper.getInstance().save(Reference::class.java, *ls.toTypedArray())
    }
}
