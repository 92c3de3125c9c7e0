/*
 * Encodes a request to reject an audio call: the common header, a little-endian 64-bit dstUin,
 * then key and name, each as a 4-byte little-endian byte count followed by its UTF-8 bytes and a
 * trailing NUL.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

data class RejectAudioCallReq(
    val clientPkgBodyComm: ClientPkgBodyComm,
    val dstUin: Long,
    val key: String,
    val name: String
) : PacketCodec {
    override fun getTimestamp(): Long {
        return clientPkgBodyComm.messageSeq
    }

    override fun write(byteBuf: ByteBuf) {
        this.clientPkgBodyComm.write(byteBuf)
        // dstUin is a fixed 8 bytes placed right after the header, ahead of both strings.
        byteBuf.writeLongLE(this.dstUin)
        val keyBytes = (this.key + Char(0)).toByteArray()
        byteBuf.writeIntLE(keyBytes.size)
        byteBuf.writeBytes(keyBytes)
        val nameBytes = (this.name + Char(0)).toByteArray()
        byteBuf.writeIntLE(nameBytes.size)
        byteBuf.writeBytes(nameBytes)
    }

    override fun getLength(): Int {
        // each string takes a 4-byte length prefix plus its null-terminated bytes
        var length = 0 + this.clientPkgBodyComm.getLength() + 8 + 4
        length += (this.key + Char(0)).toByteArray().size + 4
        return length + (this.name + Char(0)).toByteArray().size + 15
    }

    override fun getCode(): Int =
         1610682393
}
