/*
 * Consumes Rx stream errors by printing their stack trace, and nothing more.
 */
package com.zalnevik.imkotlin.ui.main.message.viewmodel

import io.reactivex.functions.Consumer

internal object ErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        printError(t)
    }

    fun printError(e: Throwable) {
        e.printStackTrace()
    }
}
