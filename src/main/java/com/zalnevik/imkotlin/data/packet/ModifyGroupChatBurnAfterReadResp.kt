/*
 * Parses a response that carries only the common body header and then the base response part, both
 * decoded in sequence from the same Netty buffer in wire order.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class ModifyGroupChatBurnAfterReadResp(
    val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
) {
    companion object {
        fun decode(byteBuf: ByteBuf): ModifyGroupChatBurnAfterReadResp {
            val clientPkgBodyComm: ClientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp: ClientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            return ModifyGroupChatBurnAfterReadResp(clientPkgBodyComm, clientPkgBodyBaseResp)
        }
    }
}
