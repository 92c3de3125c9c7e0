/*
 * Decodes a group message arrival response from one buffer: a ClientPkgBodyComm first, then a
 * ClientPkgBodyBaseResp. Only the base response is exposed, and the class has no write side.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class GroupMsgArrivalResp(
    private val clientPkgBodyComm: ClientPkgBodyComm,
    val clientPkgBodyBaseResp: ClientPkgBodyBaseResp
) {
    companion object {
        fun decode(byteBuf: ByteBuf): GroupMsgArrivalResp {
            val clientPkgBodyComm: ClientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp: ClientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            return GroupMsgArrivalResp(clientPkgBodyComm, clientPkgBodyBaseResp)
        }
    }
}
