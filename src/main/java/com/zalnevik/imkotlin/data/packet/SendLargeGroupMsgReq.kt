/*
 * Encodes a large-group message request into a Netty buffer and reports its code and size.
 * getLength repeats the layout of write field by field, so a field change must be made in both.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

data class SendLargeGroupMsgReq(
        val clientPkgBodyComm: ClientPkgBodyComm,
        val groupUin: Long,
        val localId: Long,
        val content: String
) : PacketCodec {
    /**
     * Returns the common body's messageSeq field, not a clock reading.
     */
    override fun getTimestamp(): Long = clientPkgBodyComm.messageSeq
    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)
        byteBuf.writeLongLE(groupUin)
        byteBuf.writeLongLE(localId)
        // Content gets a trailing NUL before UTF-8 encoding, and the int prefix counts that NUL
        // too.
        val bytes_content = (content+"\u0000").toByteArray(Charsets.UTF_8)
        byteBuf.writeIntLE(bytes_content.size)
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
            // Example: content "hi" encodes to 3 bytes, so the total is the common body plus 8 + 8
            // + 4 + 3, plus a fixed 15.
            return length + 15
        }
    override fun getCode(): Int {
            return 0x70001011
        }
}
