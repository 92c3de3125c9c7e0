/*
 * Encodes a request as the common body header followed by one little-endian 8-byte uin. Its
 * timestamp, size and numeric code are reported through PacketCodec.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

data class RemoveUnilateralFriendReq(
        private val clientPkgBodyComm: ClientPkgBodyComm,
        private val uin: Long,
) : PacketCodec {
    override fun getTimestamp(): Long {
        // The timestamp reported is the header's messageSeq value.
        return clientPkgBodyComm.messageSeq
    }

    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)
        byteBuf.writeLongLE(uin)
    }

    override fun getLength(): Int {
        // This is the header length plus 8 bytes for the uin plus a fixed 15. For a 20-byte header
        // this gives 43.
        return 0 + clientPkgBodyComm.getLength() + 8 + 15
    }

    override fun getCode(): Int {
        return 1879117833
    }
}
