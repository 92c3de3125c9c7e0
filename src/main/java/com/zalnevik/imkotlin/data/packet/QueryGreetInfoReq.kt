/*
 * Builds a request that writes the common body header followed by a 64-bit dstUin, and reports its
 * size, sequence and fixed command code through PacketCodec.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

data class QueryGreetInfoReq(
        private val clientPkgBodyComm: ClientPkgBodyComm,
        private val dstUin: Long
) : PacketCodec {
    override fun getTimestamp(): Long {
        // The header's messageSeq serves as this packet's timestamp.
        return clientPkgBodyComm.messageSeq
    }

    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)
        byteBuf.writeLongLE(dstUin)
    }

    override fun getLength(): Int {
        // Header length plus 8 for dstUin plus a constant 15 not emitted by write, e.g. a 20-byte
        // header gives 43.
        return 0 + clientPkgBodyComm.getLength() + 8 + 15
    }

    override fun getCode(): Int {
        return 0x7000100d
    }
}
