package com.zalnevik.imkotlin.core.user

import com.zalnevik.imkotlin.bean.user.PersonBean
import com.zalnevik.imkotlin.core.db.User
import com.zalnevik.imkotlin.core.db.UserStatus
import com.zalnevik.imkotlin.data.packet.UserInfo

/**
 * Entry points for handing user-related batches to background work, one overload per input type;
 * dispatchFriend takes UserInfo like dispatch but has a separate name.
 */
interface UserCenter {
    fun dispatch(vararg list: UserStatus)
    fun dispatch(vararg list: User)
    fun dispatch(vararg list: UserInfo)
    fun dispatchFriend(vararg list: UserInfo)
    fun dispatch(vararg list: PersonBean.DataBean)
}
