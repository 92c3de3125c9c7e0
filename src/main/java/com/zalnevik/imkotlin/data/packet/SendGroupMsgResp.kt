/*
 * Decodes a group send reply from a Netty buffer, reading the common body, the base response and
 * three little-endian longs in that fixed order.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class SendGroupMsgResp(
        val clientPkgBodyComm: ClientPkgBodyComm,
        val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
        val localId: Long,
        val msgId: Long,
        val msgSendTime: Long
) {
    companion object {
        fun decode(byteBuf: ByteBuf):SendGroupMsgResp{
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            // Each read consumes eight bytes; with fewer readable bytes, Netty throws
            // IndexOutOfBoundsException.
            val localId = byteBuf.readLongLE()
            val msgId = byteBuf.readLongLE()
            val msgSendTime = byteBuf.readLongLE()

            return SendGroupMsgResp(clientPkgBodyComm, clientPkgBodyBaseResp,localId,msgId,msgSendTime)
        }
    }
}
