/*
 * Swallows errors from the admin-and-member load: accept forwards to handle, whose body is empty,
 * so the throwable is discarded.
 */
package com.zalnevik.imkotlin.ui.main.message.viewmodel

import io.reactivex.functions.Consumer

internal object AdminLoadErrorIgnorer : Consumer<Throwable?> {
    @Throws(Exception::class)
    override fun accept(t: Throwable?) {
        handle(t)
    }
    fun handle(e: Throwable?) {
    }
}
