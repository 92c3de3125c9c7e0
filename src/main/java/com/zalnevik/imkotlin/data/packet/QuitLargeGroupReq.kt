/*
 * Builds a request that writes the common body header and a 64-bit groupUin, and reports its size,
 * sequence and fixed command code through PacketCodec.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

data class QuitLargeGroupReq(
        private val clientPkgBodyComm: ClientPkgBodyComm,
        private val groupUin: Long
) : PacketCodec {
    override fun getTimestamp(): Long {
        return clientPkgBodyComm.messageSeq
    }

    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)
        byteBuf.writeLongLE(groupUin)
    }

    override fun getLength(): Int {
        // Header length plus 8 for groupUin plus a constant 15 not written by write, e.g. 20
        // becomes 43.
        return 0 + clientPkgBodyComm.getLength() + 8 + 15
    }

    override fun getCode(): Int {
        return 0x7000101a
    }
}
