/*
 * Serializes the client handshake into a little-endian ByteBuf: common header, public key,
 * timestamp, key index and signature. getLength mirrors write field by field and then adds a fixed
 * 15, so the two must change together.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

data class HandShakeReq constructor(
    private val clientPkgBodyComm: ClientPkgBodyComm,
    private val publicEccKey: String,
    private val timestamp: Long,
    private val publicKeyIndex: Int,
    private val sign: String
) : PacketCodec {

    override fun getTimestamp(): Long {
        return clientPkgBodyComm.messageSeq
    }

    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)
        // Each string goes out as a 4-byte count of its UTF-8 bytes including the NUL terminator,
        // then those bytes: "ab" gives 3, then 'a','b',0, seven bytes in all.
        byteBuf.writeIntLE((publicEccKey + "\u0000").toByteArray(Charsets.UTF_8).size)
        byteBuf.writeBytes((publicEccKey + "\u0000").toByteArray(Charsets.UTF_8));
        byteBuf.writeLongLE(timestamp)
        // Only the low 8 bits of publicKeyIndex are written.
        byteBuf.writeByte(publicKeyIndex)
        byteBuf.writeIntLE((sign + "\u0000").toByteArray(Charsets.UTF_8).size)
        byteBuf.writeBytes((sign + "\u0000").toByteArray(Charsets.UTF_8));

    }

    override fun getLength(): Int {
        var length = 0

        length += clientPkgBodyComm.getLength()
        length += 4
        length += (publicEccKey + "\u0000").toByteArray(Charsets.UTF_8).size
        length += 8
        length += 1
        length += 4
        length += (sign + "\u0000").toByteArray(Charsets.UTF_8).size
        length += 15
        return length
    }

    override fun getCode(): Int {
        return 268439555
    }
}
