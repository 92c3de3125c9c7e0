/*
 * Decodes the ForbitUser response into its common header and base response. decode must be called
 * with the buffer positioned at the start of the body, because it reads the header first and the
 * base response right after.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

/**
 * The forbidden user responds
 * @property clientPkgBodyBaseResp  basic response field
 */
data class ForbitUserResp(
    val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp
) {
    companion object Decoder {
        fun decode(byteBuf: ByteBuf): ForbitUserResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            return ForbitUserResp(
                clientPkgBodyComm,
                clientPkgBodyBaseResp
            )
        }
    }
}
