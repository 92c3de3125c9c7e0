/*
 * Decodes a leave-chat response into its common body and base response, read in that order from
 * one buffer.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class LeaveChatResp(
    val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp
) {
    companion object {
        /**
         * No other fields are read, so the result keeps only these two parts.
         */
        fun decode(byteBuf: ByteBuf): LeaveChatResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            return LeaveChatResp(
                clientPkgBodyComm = clientPkgBodyComm,
                clientPkgBodyBaseResp = clientPkgBodyBaseResp
            )
        }
    }
}
