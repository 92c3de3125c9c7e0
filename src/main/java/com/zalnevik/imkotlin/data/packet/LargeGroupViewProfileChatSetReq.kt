/*
 * Encodes a profile chat setting request for a group: the common body, then groupUin as a
 * little-endian Long and viewProfileChatSet as a little-endian Int.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

data class LargeGroupViewProfileChatSetReq(
    val clientPkgBodyComm: ClientPkgBodyComm,
    val groupUin: Long,
    val viewProfileChatSet: Int
) : PacketCodec {
    override fun getTimestamp(): Long =
         clientPkgBodyComm.messageSeq

    override fun getCode(): Int =
         0x7000101B

    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)
        byteBuf.writeLongLE(groupUin)
        byteBuf.writeIntLE(viewProfileChatSet)
    }

    override fun getLength(): Int {
        // The length is 12 bytes for the Long and the Int, plus the common body's length, plus a
        // fixed 15.
        var len = 8 + 4
        len += clientPkgBodyComm.getLength()
        len += 15
        return len
    }
}
