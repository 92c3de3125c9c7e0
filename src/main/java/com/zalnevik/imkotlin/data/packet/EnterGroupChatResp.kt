/*
 * Builds an enter-group-chat response from a buffer through decode. decode reads only the common
 * header and then the base response fields, in wire order, and leaves any later bytes in the
 * buffer unread.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

/**
 * Enter group chat response
 * @property clientPkgBodyBaseResp  basic response field
 */
data class EnterGroupChatResp(
    val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp
) {
    companion object Decoder {
        fun decode(byteBuf: ByteBuf): EnterGroupChatResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            return EnterGroupChatResp(
                clientPkgBodyComm,
                clientPkgBodyBaseResp
            )
        }
    }

}
