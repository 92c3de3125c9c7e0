/*
 * Queries the local greenDAO user table by status value. Rows with status 5 form the contact list,
 * and clearContacts moves each of them to status 1. Rows with status 3 are returned by
 * loadNewContacts, except the signed-in user's own row.
 */
package com.zalnevik.imkotlin.core.helper

import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.core.db.User
import greendao.UserDao

/**
 * 用户助手类
 */
object UserUtil {

    fun getUserDao(): UserDao {
        return GreenDaoHelper.getInstance().daoSession.userDao
    }


    fun findFromLocal(id: String): User? {
        return getUserDao().load(id)
    }

    /**
     * 加载联系人
     */
    fun loadContacts(): MutableList<User> {
        return getUserDao().queryBuilder()
                .where(UserDao.Properties.UserStatus.eq(5))
                .build()
                .list()
    }

    /**
     * 根据信息查询用户
     */
    fun queryUserById(userId: String): User? {
        return getUserDao().queryBuilder().where(UserDao.Properties.Id.eq(userId)).unique()
    }

    fun clearContacts() {
        val users = loadContacts()
        val collection = ArrayList<User>(users.size)
        for (user in users) {
            user.userStatus = 1
            collection += user
        }
        // All changed rows are written in one transaction; with no status-5 rows the array is
        // empty.
        getUserDao().updateInTx(*collection.toTypedArray())
    }

    fun loadNewContacts(): MutableList<User> {
        return getUserDao().queryBuilder().run {
            where(and(
                    UserDao.Properties.UserStatus.eq(3),
                    UserDao.Properties.Id.notEq(MoClient.getUserId())))
        }.build().list()
    }
}
