/*
 * Saves a batch of User rows in one DbHelper call on run, dropping nulls and users whose id is
 * null or blank.
 */
package com.zalnevik.imkotlin.core.user

import com.zalnevik.imkotlin.core.db.User
import com.zalnevik.imkotlin.core.helper.DbHelper

class UserHandler(val list: Array<out User?>) : Runnable {
    override fun run() {
        val list = list.filter { !it?.id.isNullOrBlank() }
        DbHelper.getInstance().save(User::class.java, *list.toTypedArray())
    }
}
