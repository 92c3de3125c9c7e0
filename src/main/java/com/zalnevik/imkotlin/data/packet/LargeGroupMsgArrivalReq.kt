/*
 * Encodes a message-arrival request: the common body, a group uin, a count and then each message
 * id, all little-endian.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

data class LargeGroupMsgArrivalReq(
    val clientPkgBodyComm: ClientPkgBodyComm,
    val groupUin: Long,
    val count: Int,
    val msgIdList: ArrayList<Long>
) : PacketCodec {
    override fun getTimestamp(): Long =
         clientPkgBodyComm.messageSeq

    override fun getCode(): Int =
         0x70001012

    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)
        byteBuf.writeLongLE(groupUin)
        // count is written exactly as given and is never taken from or checked against
        // msgIdList.size.
        byteBuf.writeIntLE(count)
        for (i in msgIdList) {
            byteBuf.writeLongLE(i)
        }
    }

    override fun getLength(): Int {
        // Each id adds 8 bytes. For example, three ids give 12 + 24 + the common body's length +
        // 15.
        var len = 8 + 4
        for (i in msgIdList) {
            len += 8
        }
        len += clientPkgBodyComm.getLength()
        len += 15
        return len
    }

}
