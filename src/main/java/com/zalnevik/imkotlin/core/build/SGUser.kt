/*
 * Holds integer command codes; each is a shifted high part OR-ed with a lower code, evaluated left
 * to right.
 */
package com.zalnevik.imkotlin.core.build

object SGUser {
    const val burn_reading                  = 3 shl 29 or 0x10002       //阅读后即焚
    const val CMD_FORBIT_USER_RSP           = 1 shl 28 or 0x1008
    const val CMD_KICK_USER_RSP             = 1 shl 28 or 0x1007
}
