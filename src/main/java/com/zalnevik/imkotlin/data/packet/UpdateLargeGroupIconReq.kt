/*
 * Encodes a request for the PacketCodec caller. write emits the common header, groupUin as a
 * little-endian long, then groupIcon and ic each as an int length followed by the null-terminated
 * bytes. getLength must mirror that layout.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

data class UpdateLargeGroupIconReq(
    private val clientPkgBodyComm: ClientPkgBodyComm,
    private val groupUin: Long,
    private val groupIcon: String,
    private val ic: String
) :
    PacketCodec {
    /**
     * The header's messageSeq doubles as the timestamp.
     */
    override fun getTimestamp(): Long = clientPkgBodyComm.messageSeq

    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)
        byteBuf.writeLongLE(groupUin)
        // Strings go out null-terminated, each preceded by its byte length
        byteBuf.writeIntLE((groupIcon + '\u0000').toByteArray().size)
        byteBuf.writeBytes((groupIcon + '\u0000').toByteArray())
        byteBuf.writeIntLE((ic + '\u0000').toByteArray().size)
        byteBuf.writeBytes((ic + '\u0000').toByteArray())
    }

    override fun getLength(): Int {
        var length = 0
        length += clientPkgBodyComm.getLength()
        length += 8
        length += 4
        // This counts UTF-8 bytes, not characters. For groupIcon "ab" it adds 3, and an accented
        // letter would add 2 bytes.
        length += (groupIcon + '\u0000').toByteArray().size
        length += 4
        length += (ic + '\u0000').toByteArray().size
        // As in the other requests, 15 bytes are added that write does not emit.
        length += 15
        return length
    }

    override fun getCode(): Int {
        return 1879052322
    }
}
