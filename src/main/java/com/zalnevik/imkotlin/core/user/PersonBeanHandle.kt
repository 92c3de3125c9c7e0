/*
 * Merges profile entries into User rows. Each non-null entry updates the stored User with the same
 * uin, or a new User keyed by that uin, so fields not set here, such as status, keep their stored
 * values.
 */
package com.zalnevik.imkotlin.core.user

import com.zalnevik.imkotlin.bean.user.PersonBean
import com.zalnevik.imkotlin.core.db.User
import com.zalnevik.imkotlin.core.helper.UserUtil
import java.util.Date

class PersonBeanHandle(val list: Array<out PersonBean.DataBean>) : Runnable {
    override fun run() {
        val ls = arrayListOf<User>()
        list.forEach {
            if (it != null) {
                val localUser = UserUtil.findFromLocal(it.uin.toString())
                val user = localUser ?: User()
                if (localUser == null) {
                    user.id = it.uin.toString()
                }
                user.nick = it.nick_name
                user.avatar = it.big_icon
                user.sex = it.gender
                user.userType = it.uin_type
                user.desc = it.signature_msg
                user.modifyAt = Date()
                ls.add(user)
            }
        }
        // Queues the batch as a UserHandler on the dispatcher's thread instead of saving here.
        UserDispatcher.dispatch(*ls.toTypedArray())
    }
}
