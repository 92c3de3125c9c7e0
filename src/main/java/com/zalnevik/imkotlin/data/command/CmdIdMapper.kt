package com.zalnevik.imkotlin.data.command

/**
 * A reply's command id from its request's: the fourth hex digit goes from 1 to 8
 * (0x30011003 → 0x30018003), which is how the server numbers every reply.
 */
object CmdIdMapper {

    @JvmStatic
    fun toCmdId(reqCmdId: Int): Int = (reqCmdId and 0xFFFF0FFF.toInt()) or 0x8000
}
