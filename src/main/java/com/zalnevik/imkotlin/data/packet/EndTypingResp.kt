/*
 * Decodes the end-typing response by reading the common header and then the base response fields
 * from the buffer, in that fixed order, moving its reader index past both.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

/**
 * End typing response
 * @property clientPkgBodyBaseResp  basic response field
 */
data class EndTypingResp(
    val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp
) {

    companion object Decoder {
        fun decode(byteBuf: ByteBuf): EndTypingResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)

            return EndTypingResp(clientPkgBodyComm, clientPkgBodyBaseResp)
        }
    }
}
