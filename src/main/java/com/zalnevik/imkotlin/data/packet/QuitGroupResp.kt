/*
 * Holds a reply made of only the common body header and base response, decoded in that order from
 * one buffer.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class QuitGroupResp(
        val clientPkgBodyComm: ClientPkgBodyComm,
        val clientPkgBodyBaseResp: ClientPkgBodyBaseResp
) {
    companion object Reader {
        fun decode(byteBuf: ByteBuf): QuitGroupResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            // Must run after the header decoder, as both read sequentially from the same buffer.
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            return QuitGroupResp(clientPkgBodyComm, clientPkgBodyBaseResp)
        }
    }
}
