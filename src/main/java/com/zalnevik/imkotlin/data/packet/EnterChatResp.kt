/*
 * Decodes the enter-chat response: decode reads the common header first and then the base
 * response, because both read their bytes in turn from the same buffer's reader index.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

/**
 * Enter the chat interface response
 * @property clientPkgBodyBaseResp  basic response field
 */
data class EnterChatResp(
    val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp
) {
    companion object Decoder {
        fun decode(byteBuf: ByteBuf): EnterChatResp {
            val comm = ClientPkgBodyComm.decode(byteBuf)
            val baseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            return EnterChatResp(comm, baseResp)
        }
    }
}
