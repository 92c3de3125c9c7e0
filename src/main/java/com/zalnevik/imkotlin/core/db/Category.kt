/*
 * Integer constants SEND, REPLAY and FORWARD, numbered 1 to 3.
 */
package com.zalnevik.imkotlin.core.db

class Category {
    companion object {
        const val SEND = 1
        const val REPLAY = 2
        const val FORWARD = 3
    }
}
