/*
 * Parses a group stop-typing response as a ClientPkgBodyComm followed by a ClientPkgBodyBaseResp.
 * Both are read from one buffer in that order, and only the base response is public.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class GroupStopTypingResp(
    private val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp
) {
    companion object {
        fun decode(byteBuf: ByteBuf): GroupStopTypingResp {
            val clientPkgBodyComm: ClientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp: ClientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            return GroupStopTypingResp(clientPkgBodyComm, clientPkgBodyBaseResp)
        }
    }
}
