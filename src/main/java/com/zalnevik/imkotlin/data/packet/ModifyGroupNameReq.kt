/*
 * Builds a request that sets a group's title. write emits the common header, then the group id as
 * a little-endian 64-bit value, then the title as a 32-bit length that counts a trailing NUL,
 * followed by those bytes.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

data class ModifyGroupNameReq(
    val clientPkgBodyComm: ClientPkgBodyComm,
    val groupUin: Long,
    val groupTitle: String,
) : PacketCodec {

    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf);
        byteBuf.writeLongLE(groupUin);
        byteBuf.writeIntLE("$groupTitle\u0000".toByteArray().size);
        byteBuf.writeBytes("$groupTitle\u0000".toByteArray());
    }

    override fun getLength(): Int {
        // Sums the header length, 8 for the group id, 4 for the prefix and the title bytes with
        // NUL, plus a fixed 15.
        return clientPkgBodyComm.getLength() + 0 + 8 + 4 + ("$groupTitle\u0000".toByteArray()).size + 15
    }

    override fun getCode(): Int {
        return 1610747919
    }

    override fun getTimestamp(): Long {
        // The header's messageSeq doubles as this packet's timestamp.
        return clientPkgBodyComm.messageSeq;
    }
}
