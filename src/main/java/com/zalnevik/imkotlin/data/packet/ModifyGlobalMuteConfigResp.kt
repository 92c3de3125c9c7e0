/*
 * Parses a response by decoding the common body header and then the base response part from one
 * Netty buffer; swapping the two calls would misread the layout.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class ModifyGlobalMuteConfigResp(
    val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
    ) {
    companion object {
        fun decode(byteBuf: ByteBuf): ModifyGlobalMuteConfigResp {
            val clientPkgBodyComm: ClientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp: ClientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            return ModifyGlobalMuteConfigResp(clientPkgBodyComm, clientPkgBodyBaseResp)
        }
    }
}
