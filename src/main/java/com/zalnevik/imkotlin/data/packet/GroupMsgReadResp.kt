/*
 * Builds a group read-receipt response by decoding a ClientPkgBodyComm and then a
 * ClientPkgBodyBaseResp from the same buffer. Only the second part is public.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class GroupMsgReadResp(
    private val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp
) {
    companion object {
        fun decode(byteBuf: ByteBuf): GroupMsgReadResp {
            val clientPkgBodyComm: ClientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp: ClientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            return GroupMsgReadResp(clientPkgBodyComm, clientPkgBodyBaseResp)
        }
    }
}
