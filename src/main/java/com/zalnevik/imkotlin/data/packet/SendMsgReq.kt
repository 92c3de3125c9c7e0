/*
 * Encodes a direct message request to dstUin. write and getLength lay out the same fields (common
 * body, two longs and a length-prefixed string), so the two must stay in step.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

data class SendMsgReq(
        val clientPkgBodyComm: ClientPkgBodyComm,
        val dstUin: Long,
        val localId: Long,
        val content: String
) : PacketCodec {
    override fun getTimestamp(): Long = clientPkgBodyComm.messageSeq
    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)
        byteBuf.writeLongLE(dstUin)
        byteBuf.writeLongLE(localId)
        // The prefix is the encoded size of content plus a NUL, counted in bytes, not characters:
        // "é" gives 3.
        byteBuf.writeIntLE((content+"\u0000").toByteArray(Charsets.UTF_8).size)
        byteBuf.writeBytes((content+"\u0000").toByteArray(Charsets.UTF_8))
    }
    override fun getLength(): Int {
            var length = clientPkgBodyComm.getLength() + 0
            length += 8
            length += 8
            run {
                val bytes_content = (content + "\u0000").toByteArray(Charsets.UTF_8)
                length += 4
                length += bytes_content.size
            }
            // A fixed 15 is added on top of the bytes that write emits.
            return length + 15
        }
    override fun getCode(): Int {
            return 0x60011001
        }
}
