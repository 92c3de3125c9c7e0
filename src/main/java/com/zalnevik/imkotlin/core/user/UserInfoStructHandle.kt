/*
 * Converts UserInfo packets into new User rows and saves the non-null ones in one DbHelper call on
 * run. It matches the contact conversion except that langCode is copied and no conversation is
 * touched; convert sits in the companion and needs no handler instance.
 */
package com.zalnevik.imkotlin.core.user

import com.zalnevik.imkotlin.core.db.User
import com.zalnevik.imkotlin.core.helper.DbHelper
import com.zalnevik.imkotlin.core.helper.UserUtil
import com.zalnevik.imkotlin.data.packet.UserInfo
import java.util.Date

class UserInfoStructHandle(val list: Array<out UserInfo>) : Runnable {
    companion object {
        fun convert(it: UserInfo): User {
            val user = User()
            user.id = it.uin.toString()
            user.userStatus = 1
            val localUser = UserUtil.findFromLocal(it.uin.toString())
            // Only a stored status of 5 survives: a stored 5 stays 5, while a stored 3 or no
            // stored user leaves 1.
            if (localUser != null && localUser.userStatus == 5) {
                user.userStatus = localUser.userStatus
            }
            user.nick = it.nickName
            user.alias = null
            user.avatar = if (it.smallAvatarUrl == "") it.orginAvatarUrl else it.smallAvatarUrl
            user.phone = it.phoneNumber
            user.sex = it.gender
            user.userType = it.uinType
            user.modifyAt = Date()
            user.langCode = it.langCode
            return user
        }
    }


    override fun run() {
        val ls = arrayListOf<User>()
        list.forEach {
            if (it != null)
                ls.add(convert(it))
        }
        DbHelper.getInstance().save(User::class.java, *ls.toTypedArray())
    }
}
