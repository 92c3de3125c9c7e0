/*
 * Encodes a request as the common body header followed by a little-endian 8-byte groupUin. The
 * timestamp, size and code are supplied to PacketCodec.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

data class SaveGroupToContactReq(
        private val clientPkgBodyComm: ClientPkgBodyComm,
        private val groupUin: Long,
) : PacketCodec {
    override fun getTimestamp(): Long {
        return clientPkgBodyComm.messageSeq
    }

    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)
        byteBuf.writeLongLE(groupUin)
    }

    override fun getLength(): Int {
        // This is the header length plus 8 bytes for groupUin plus a fixed 15. For example, a
        // 20-byte header gives 43.
        return 0 + clientPkgBodyComm.getLength() + 8 + 15
    }

    override fun getCode(): Int {
        return 1073811465
    }
}
