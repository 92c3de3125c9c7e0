/*
 * Decodes a large-group send reply: the common body, the base response, then local id, message id
 * and send time as little-endian longs, consumed in exactly this order.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class SendLargeGroupMsgResp(
        val clientPkgBodyComm: ClientPkgBodyComm,
        val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
        val localId: Long,
        val msgId: Long,
        val msgSendTime: Long
) {
    companion object {
        fun decode(byteBuf: ByteBuf): SendLargeGroupMsgResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            // The reader index moves past each field, so reordering these reads misaligns every
            // later value.
            val localId = byteBuf.readLongLE()
            val msgId = byteBuf.readLongLE()
            val msgSendTime = byteBuf.readLongLE()

            return SendLargeGroupMsgResp(clientPkgBodyComm, clientPkgBodyBaseResp,localId,msgId,msgSendTime)
        }
    }
}
