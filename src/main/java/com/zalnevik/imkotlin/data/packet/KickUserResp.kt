/*
 * Decodes a kick notice with the same layout: common header, base response, then a little-endian
 * int kickType. The header and kickType are private, so callers read only clientPkgBodyBaseResp
 * directly.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class KickUserResp constructor(
    private val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
    private val kickType: Int
) {

    companion object {

        fun decode(byteBuf: ByteBuf): KickUserResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            val kickType = byteBuf.readIntLE()
            return KickUserResp(clientPkgBodyComm, clientPkgBodyBaseResp, kickType)
        }
    }
}
