/*
 * Request that writes the common header, then an 8-byte group id, then a 4-byte Banned value, all
 * little-endian and in that order.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

data class LargeGroupBannedReq constructor(
    private val clientPkgBodyComm: ClientPkgBodyComm,
    private val groupUin: Long,
    private val Banned: Int
) : PacketCodec {

    override fun getTimestamp(): Long {
        return clientPkgBodyComm.messageSeq
    }

    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)
        byteBuf.writeLongLE(groupUin);
        byteBuf.writeIntLE(Banned);
    }

    override fun getLength(): Int {
        var length = 0
        length += clientPkgBodyComm.getLength()
        length += 8		// groupUin
        length += 4		// Banned
        // This is the same fixed 15 the other requests add; for a header of length h the total is
        // h + 8 + 4 + 15.
        length += 15
        return length
    }

    override fun getCode(): Int {
        return 1879052326
    }
}
