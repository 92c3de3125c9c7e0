/*
 * Reads per-user status rows, holding a mute flag and a modification time, from the greenDAO
 * database, and passes updated rows to UserDispatcher instead of saving them here.
 */
package com.zalnevik.imkotlin.core.helper

import com.zalnevik.imkotlin.core.db.UserStatus
import com.zalnevik.imkotlin.core.user.UserDispatcher
import greendao.UserStatusDao
import java.util.Date

/**
 * 用户助手类
 */
object UserStatusUtil {

    fun getUserStatusDao(): UserStatusDao {
        return GreenDaoHelper.getInstance().daoSession.userStatusDao
    }


    /**
     * Looks the row up by primary key and returns null when it is absent; queryUserById reaches
     * the same row through a query instead.
     */
    fun findFromLocal(id: String): UserStatus? {
        return getUserStatusDao().load(id)
    }

    /**
     * 根据信息查询用户
     */
    fun queryUserById(userId: String): UserStatus? {
        return getUserStatusDao().queryBuilder().where(UserStatusDao.Properties.Id.eq(userId)).unique()
    }

    fun getModifyFlag(userId: String): Int {
        // A user with no stored status row counts as flag 0.
        return queryUserById(userId)?.muteFlag ?: 0
    }

    /**
     * 更新修改免打扰标志位
     */
    fun modifyDisturbFlag(id: Long, flag: Int) {
        var userStatus = findFromLocal(id.toString())
        // A missing row is replaced by a new one, so the flag is recorded even for users with no
        // stored status.
        if (userStatus == null) {
            userStatus = UserStatus()
        }
        userStatus.id = id.toString()
        userStatus.muteFlag = flag
        userStatus.modifyAt = Date()
        UserDispatcher.dispatch(userStatus)
    }

}
