/*
 * Decodes a response from one Netty buffer as the common body header followed by the base response
 * part, and the call order must follow that wire order.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class ModifyGroupAuthConfigResp(
    val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
    ) {
    companion object {
        fun decode(byteBuf: ByteBuf): ModifyGroupAuthConfigResp {
            val clientPkgBodyComm: ClientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp: ClientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            return ModifyGroupAuthConfigResp(clientPkgBodyComm, clientPkgBodyBaseResp)
        }
    }
}
