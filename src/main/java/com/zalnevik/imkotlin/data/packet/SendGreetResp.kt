/*
 * Decodes a response consisting of the common body header and then the base response. Only the
 * base response is exposed.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class SendGreetResp(
        private val clientPkgBodyComm: ClientPkgBodyComm,
        val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
) {
    companion object Decoder {
        fun decode(byteBuf: ByteBuf): SendGreetResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            return SendGreetResp(clientPkgBodyComm, clientPkgBodyBaseResp)
        }
    }
}
