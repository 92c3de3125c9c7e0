/*
 * Holds a reply made of only the common body header and the base response, decoded in that order
 * from one buffer.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class QuitLargeGroupResp(
        val clientPkgBodyComm: ClientPkgBodyComm,
        val clientPkgBodyBaseResp: ClientPkgBodyBaseResp
) {
    companion object Reader {
        fun decode(byteBuf: ByteBuf): QuitLargeGroupResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            // Runs after the header decoder, since both read sequentially from the same buffer.
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            return QuitLargeGroupResp(clientPkgBodyComm, clientPkgBodyBaseResp)
        }
    }
}
