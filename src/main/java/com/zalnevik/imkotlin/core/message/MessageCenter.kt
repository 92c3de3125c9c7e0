/*
 * Entry points for handling messages: raw packets by uid and type, stored Messages saved with or
 * without notify, action packets, and deletions.
 */
package com.zalnevik.imkotlin.core.message

import com.zalnevik.imkotlin.data.packet.Message2

interface MessageCenter {

    fun dispatch(uid: Long, type: Int, vararg list: Message2)

    fun dispatch(vararg messages: com.zalnevik.imkotlin.core.db.Message)

    fun dispatchUnNotify(vararg messages: com.zalnevik.imkotlin.core.db.Message)

    fun dispatchActionMsg(vararg list: Message2)

    fun delete(vararg messages: com.zalnevik.imkotlin.core.db.Message)
}
