/*
 * Takes an IMException as an error callback and takes no action on it.
 */
package com.zalnevik.imkotlin.core.helper

import com.zalnevik.imkotlin.exception.IMException

/**
 * 创建普通群失败
 */
internal object CreateGroupErrorHandler : Function1<IMException, Unit> {
    override fun invoke(p1: IMException) {

    }
}
