/*
 * Decodes a response holding the common body header and then the base response part, reading both
 * from one Netty buffer in that order, which the layout requires.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class ModifyGroupChatStickyResp(
    val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
    ) {
    companion object {
        fun decode(byteBuf: ByteBuf): ModifyGroupChatStickyResp {
            val clientPkgBodyComm: ClientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp: ClientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            return ModifyGroupChatStickyResp(clientPkgBodyComm, clientPkgBodyBaseResp)
        }
    }
}
