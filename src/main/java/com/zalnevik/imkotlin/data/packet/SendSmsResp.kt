/*
 * Decodes an SMS send reply, which carries only the common body followed by the base response;
 * nothing after them is read from the buffer.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class SendSmsResp(
        val clientPkgBodyComm: ClientPkgBodyComm,
        val clientPkgBodyBaseResp: ClientPkgBodyBaseResp
) {
    companion object {
        fun decode(byteBuf: ByteBuf): SendSmsResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)

            return SendSmsResp(clientPkgBodyComm, clientPkgBodyBaseResp)
        }
    }
}
