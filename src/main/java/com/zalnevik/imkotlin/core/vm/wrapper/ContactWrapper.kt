package com.zalnevik.imkotlin.core.vm.wrapper

import com.zalnevik.imkotlin.core.db.User
import com.zalnevik.imkotlin.utils.InitialLetterHelper
import com.zalnevik.imkotlin.widget.indexbar.IndexBarEntity

/**
 * A contact row: a copy of the stored [user] with the index letter of its nick; anything but one
 * letter A–Z is filed under "#" (sorted last by ContactViewModel, headed by SuspensionDecoration).
 */
class ContactWrapper(val user: User) : User(user.id, user.nick, user.alias, user.avatar, user.phone,
        user.sex, user.userType, user.userStatus, user.modifyAt, user.langCode, user.desc, user.birthday,
        user.certificateStatus, user.friendIntention, user.maritalStatus), IndexBarEntity {

    val firstLetter: String = InitialLetterHelper.firstLetter(user.nick).let {
        if ("[A-Z]".toRegex().matches(it)) it else "#"
    }

    /** The friend list's letter header. */
    override fun getSuspensionTag(): String = firstLetter

    override fun isShowSuspension(): Boolean = true
}
