/*
 * Parses a group start-typing response as a ClientPkgBodyComm followed by a ClientPkgBodyBaseResp.
 * Both are read from one buffer in that order, and only the base response is public.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class GroupStartTypingResp(
    private val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp
) {
    companion object {
        fun decode(byteBuf: ByteBuf): GroupStartTypingResp {
            val clientPkgBodyComm: ClientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp: ClientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            return GroupStartTypingResp(clientPkgBodyComm, clientPkgBodyBaseResp)
        }
    }
}
