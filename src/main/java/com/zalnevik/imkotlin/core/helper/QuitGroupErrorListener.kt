/*
 * Error handler for leaving a group. Every code falls into the empty else branch, so nothing
 * happens.
 */
package com.zalnevik.imkotlin.core.helper

import com.zalnevik.imkotlin.exception.IMException

internal object QuitGroupErrorListener : (IMException) -> Unit {

    override fun invoke(error: IMException) {
        when (error.code) {
            else -> {
            }
        }
    }

}
