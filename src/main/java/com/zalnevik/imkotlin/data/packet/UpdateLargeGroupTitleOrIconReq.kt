/*
 * Encodes a title-or-icon change request as a PacketCodec with code 0x70001018: it writes the
 * ClientPkgBodyComm header first, then the little-endian group number and both strings.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

data class UpdateLargeGroupTitleOrIconReq(
    private val clientPkgBodyComm: ClientPkgBodyComm,
    private val groupUin: Long,
    private val groupTitle: String,
    private val groupIcon: String
): PacketCodec {
    override fun getTimestamp(): Long =
         clientPkgBodyComm.messageSeq

    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)
        byteBuf.writeLongLE(groupUin)
        // Each string goes out as a little-endian int byte count and then its UTF-8 bytes plus a
        // trailing zero byte, so "ab" gives a count of 3 and three bytes.
        byteBuf.writeIntLE(("$groupTitle${Char(0)}").toByteArray().size)
        byteBuf.writeBytes("$groupTitle${Char(0)}".toByteArray())
        byteBuf.writeIntLE(("$groupIcon${Char(0)}").toByteArray().size)
        byteBuf.writeBytes("$groupIcon${Char(0)}".toByteArray())
    }

    /**
     * Adds the header length, 8 for the long, each string's bytes plus 4 for its count, and a
     * fixed 15.
     */
    override fun getLength(): Int =
         clientPkgBodyComm.getLength() +
                8 +
                ("$groupTitle${Char(0)}").toByteArray().size + 4 +
                ("$groupIcon${Char(0)}").toByteArray().size + 4 + 15
    override fun getCode(): Int =
         0x70001018
}
