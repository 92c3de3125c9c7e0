/*
 * Decodes a response that holds only the common body header followed by the base response. The
 * base response is the only public field.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class SaveGroupToContactResp(
        private val clientPkgBodyComm: ClientPkgBodyComm,
        val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
) {
    companion object Decoder {
        fun decode(byteBuf: ByteBuf): SaveGroupToContactResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            return SaveGroupToContactResp(clientPkgBodyComm, clientPkgBodyBaseResp)
        }
    }
}
