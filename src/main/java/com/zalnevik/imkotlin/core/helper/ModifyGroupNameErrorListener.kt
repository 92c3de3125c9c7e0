/*
 * Error handler for group renames that ignores every error.
 */
package com.zalnevik.imkotlin.core.helper

import com.zalnevik.imkotlin.exception.IMException

internal object ModifyGroupNameErrorListener: (IMException) -> Unit {

    override fun invoke(e: IMException) {
    }
}
