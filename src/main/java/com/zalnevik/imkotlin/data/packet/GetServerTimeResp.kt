/*
 * Decodes a server time reply: the common body, the base response, then one little-endian long
 * stored as serverTime. Only the base response has a getter.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class GetServerTimeResp(
    private val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
    private val serverTime: Long
) {

    fun getBaseResp(): ClientPkgBodyBaseResp = clientPkgBodyBaseResp

    companion object {

        fun decode(byteBuf: ByteBuf): GetServerTimeResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)

            // Reads eight bytes and keeps them as they are, with no unit conversion.
            val serverTime = byteBuf.readLongLE()

            return GetServerTimeResp(clientPkgBodyComm, clientPkgBodyBaseResp, serverTime)

        }
    }
}
