/*
 * Drops the null entries from the UserInfo array it was built with and hands the rest to
 * UserDispatcher.dispatch in a single call when run.
 */
package com.zalnevik.imkotlin.core.user

import com.zalnevik.imkotlin.data.packet.UserInfo

class VisitorStructHandle(val list: Array<UserInfo?>) : Runnable {
    override fun run() {
        val list = ArrayList<UserInfo>()
        this.list.forEach { it?.let { list.add(it) } }
        UserDispatcher.dispatch(*list.toTypedArray())
    }
}
