/*
 * Decodes the reply to setting an email: the common body and then the base response, leaving any
 * later bytes unread in the buffer.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class SetEmailResp(
        val clientPkgBodyComm: ClientPkgBodyComm,
        val clientPkgBodyBaseResp: ClientPkgBodyBaseResp
) {
    companion object {
        fun decode(byteBuf: ByteBuf): SetEmailResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)

            return SetEmailResp(clientPkgBodyComm, clientPkgBodyBaseResp)
        }
    }
}
