/*
 * Decodes a response made up only of the common body header followed by the base response, read in
 * that order. Only the base response is publicly readable.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class RemoveSingleRecordResp(
        private val clientPkgBodyComm: ClientPkgBodyComm,
        val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
) {
    companion object Decoder {
        fun decode(byteBuf: ByteBuf): RemoveSingleRecordResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            return RemoveSingleRecordResp(clientPkgBodyComm, clientPkgBodyBaseResp)
        }
    }
}
