/*
 * Saves a batch of UserStatus rows in one DbHelper call on run, skipping nulls and rows whose id
 * is null or blank.
 */
package com.zalnevik.imkotlin.core.user

import com.zalnevik.imkotlin.core.db.UserStatus
import com.zalnevik.imkotlin.core.helper.DbHelper

class UserStatusHandler(val list: Array<out UserStatus?>) : Runnable {

    override fun run() {
        val list = list.filter { !it?.id.isNullOrBlank() }
        DbHelper.getInstance().save(UserStatus::class.java, *list.toTypedArray())
    }
}
