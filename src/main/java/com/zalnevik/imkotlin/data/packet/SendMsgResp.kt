/*
 * Decodes a direct message send reply by reading the common body, the base response, then three
 * little-endian longs from the buffer's current reader index.
 */
package com.zalnevik.imkotlin.data.packet

import io.netty.buffer.ByteBuf

data class SendMsgResp(
        val clientPkgBodyComm: ClientPkgBodyComm,
        val clientPkgBodyBaseResp: ClientPkgBodyBaseResp,
        val localId: Long,
        val msgId: Long,
        val msgSendTime: Long
) {
    companion object {
        fun decode(byteBuf: ByteBuf): SendMsgResp {
            val clientPkgBodyComm = ClientPkgBodyComm.decode(byteBuf)
            val clientPkgBodyBaseResp = ClientPkgBodyBaseResp.decode(byteBuf)
            // Values are returned in the order the reply carries them, and no field is checked
            // here.
            val localId = byteBuf.readLongLE()
            val msgId = byteBuf.readLongLE()
            val msgSendTime = byteBuf.readLongLE()

            return SendMsgResp(clientPkgBodyComm, clientPkgBodyBaseResp,localId,msgId,msgSendTime)
        }
    }
}
