/*
 * Takes an IMException as an error callback; nothing is shown or stored for it.
 */
package com.zalnevik.imkotlin.core.helper

import com.zalnevik.imkotlin.exception.IMException

/**
 * 移除联系人群聊失败
 */
internal object DeleteGroupErrorHandler : Function1<IMException, Unit> {
    override fun invoke(p1: IMException) {
        p1.code
    }
}
