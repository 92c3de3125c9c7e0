/*
 * Converts contact UserInfo packets into new User rows and saves the non-null ones in one DbHelper
 * call on run. Converting a user also updates the stored conversation that has that user's id: the
 * nick and avatar are copied into its title and picture, and it is passed to
 * ConversationDispatcher. A single run can therefore dispatch one conversation per contact.
 */
package com.zalnevik.imkotlin.core.user

import com.zalnevik.imkotlin.core.conversation.ConversationDispatcher
import com.zalnevik.imkotlin.core.db.User
import com.zalnevik.imkotlin.core.helper.ConversationUtil
import com.zalnevik.imkotlin.core.helper.DbHelper
import com.zalnevik.imkotlin.core.helper.UserUtil
import com.zalnevik.imkotlin.data.packet.UserInfo
import java.util.Date

class ContactStructHandle(val list: Array<out UserInfo>) :
    Runnable {
    companion object {
        fun convert(it: UserInfo): User {
            val user = User()
            user.id = it.uin.toString()
            user.userStatus = 5
            val localUser = UserUtil.findFromLocal(it.uin.toString())
            if (localUser != null && localUser.userStatus == 5) {
                user.userStatus = localUser.userStatus
            }
            user.nick = it.nickName
            user.alias = null
            // Falls back to orginAvatarUrl only when smallAvatarUrl is exactly empty; a null
            // smallAvatarUrl is kept.
            user.avatar = if (it.smallAvatarUrl == "") it.orginAvatarUrl else it.smallAvatarUrl
            user.phone = it.phoneNumber
            user.sex = it.gender
            user.userType = it.uinType
            user.modifyAt = Date()

            val conversation = ConversationUtil.findFromLocal(user.id)
            conversation?.let {
                it.title = user.nick
                it.picture = user.avatar
                ConversationDispatcher.dispatch(it)
            }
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
