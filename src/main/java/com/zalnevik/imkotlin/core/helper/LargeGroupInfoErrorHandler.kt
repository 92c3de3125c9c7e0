package com.zalnevik.imkotlin.core.helper

import com.zalnevik.imkotlin.exception.IMException

/**
 * Ignores errors when loading the info of a large group.
 */
internal object LargeGroupInfoErrorHandler:(IMException)->Unit{
    /**
     * Errors are ignored without any message to the user.
     */
    override fun invoke(it: IMException) {
    }
}
