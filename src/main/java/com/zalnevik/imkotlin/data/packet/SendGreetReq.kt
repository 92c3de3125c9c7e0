/*
 * Encodes a request as the common body header, a little-endian 8-byte dstUin, and a
 * length-prefixed text block. getLength must stay in step with write, because both compute the
 * byte size of the text independently.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

data class SendGreetReq(
        private val clientPkgBodyComm: ClientPkgBodyComm,
        private val dstUin: Long,
        private val content: String
) : PacketCodec {
    override fun getTimestamp(): Long {
        return clientPkgBodyComm.messageSeq
    }

    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)
        byteBuf.writeLongLE(dstUin)
        // length-prefixed, null-terminated UTF-8 content
        byteBuf.writeIntLE((content + '\u0000').toByteArray().size)
        byteBuf.writeBytes((content + '\u0000').toByteArray())
    }

    override fun getLength(): Int {
        // For content "hi" the text block is 4 + 3 bytes, so the total is header length + 8 + 7 +
        // 15.
        return clientPkgBodyComm.getLength() + 0 + 8 + 4 + (content + '\u0000').toByteArray().size + 15
    }

    override fun getCode(): Int {
        return 1879052292
    }
}
