/*
 * Parses a response made of the common body header followed by the base response part, decoding
 * both from one Netty buffer in that order, matching the wire layout.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class ModifyApnsTokenResp(
    val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
    ) {
    companion object {
        fun decode(byteBuf: ByteBuf): ModifyApnsTokenResp {
            val clientPkgBodyComm: ClientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp: ClientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            return ModifyApnsTokenResp(clientPkgBodyComm, clientPkgBodyBaseResp)
        }
    }
}
