/*
 * Error handler for alias changes that does nothing with the error.
 */
package com.zalnevik.imkotlin.core.helper

import com.zalnevik.imkotlin.exception.IMException

internal object ModifyGroupMemberAliasErrorListener : (IMException) -> Unit {

    override fun invoke(error: IMException) {

    }
}
