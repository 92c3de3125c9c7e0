package com.zalnevik.imkotlin.core.db

/**
 * Integer message states numbered 0 through 6, from Normal to MarkRead, each with a distinct
 * value.
 */
class MsgStatus {
    companion object {
        const val Normal = 0
        const val Delivering = 1
        const val Failure = 2
        const val ErrorOther = 3
        const val Successed = 4
        const val Arrival = 5
        const val MarkRead = 6
    }
}
