/*
 * Decodes a reply as the common header, then the base response, then a 4-byte little-endian
 * status. The order is fixed because each decode advances the same buffer's reader index.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class IsPasswdSetResp constructor(
    private val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
    val status: Int
) {

    companion object {

        fun decode(byteBuf: ByteBuf): IsPasswdSetResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            val status = byteBuf.readIntLE()
            return IsPasswdSetResp(clientPkgBodyComm, clientPkgBodyBaseResp, status)
        }
    }
}
