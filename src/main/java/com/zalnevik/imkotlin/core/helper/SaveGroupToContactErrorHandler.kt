/*
 * Serves as the error callback for saving a group to contacts; it takes no action on any
 * IMException.
 */
package com.zalnevik.imkotlin.core.helper

import com.zalnevik.imkotlin.exception.IMException

internal object SaveGroupToContactErrorHandler : (IMException) -> Unit {
    override fun invoke(it: IMException) {

    }

}
