/*
 * Swallows errors from paged member loads: accept forwards to handle, whose empty body discards
 * the throwable.
 */
package com.zalnevik.imkotlin.ui.main.message.viewmodel

import io.reactivex.functions.Consumer

internal object MemberLoadErrorIgnorer : Consumer<Throwable?> {
    @Throws(Exception::class)
    override fun accept(throwable: Throwable?) {
        handle(throwable)
    }
    fun handle(e: Throwable?) {
    }
}
