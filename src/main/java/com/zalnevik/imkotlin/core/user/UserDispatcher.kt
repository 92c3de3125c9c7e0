/*
 * Implements UserCenter by wrapping each batch in its matching handler and queuing it on one
 * single-thread executor. Handlers therefore run one at a time, in submission order, off the
 * caller's thread.
 */
package com.zalnevik.imkotlin.core.user

import com.zalnevik.imkotlin.bean.user.PersonBean
import com.zalnevik.imkotlin.core.db.User
import com.zalnevik.imkotlin.core.db.UserStatus
import com.zalnevik.imkotlin.data.packet.UserInfo
import java.util.concurrent.Executors

object UserDispatcher : UserCenter {
    private val executor = Executors.newSingleThreadExecutor()

    override fun dispatch(vararg list: UserStatus) {
        executor.execute(
            UserStatusHandler(
                list
            )
        )
    }

    override fun dispatch(vararg list: User) {
        executor.execute(UserHandler(list))
    }

    override fun dispatch(vararg list: UserInfo) {
        executor.execute(
            UserInfoStructHandle(
                list
            )
        )
    }
    /**
     * Takes the same input type as the UserInfo overload, but contacts go through
     * ContactStructHandle, which marks them with status 5 and refreshes their conversations.
     */
    override fun dispatchFriend(vararg list: UserInfo) {
        executor.execute(
            ContactStructHandle(
                list
            )
        )
    }

    override fun dispatch(vararg list: PersonBean.DataBean) {
        executor.execute(
            PersonBeanHandle(
                list
            )
        )
    }

}
