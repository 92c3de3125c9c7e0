/*
 * Encodes a request for the PacketCodec caller. write emits the common header and then dstUin as a
 * little-endian long, while getLength and getCode report the size and a fixed code.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

data class StartAudioCallReq(
    private val clientPkgBodyComm: ClientPkgBodyComm,
    private val dstUin: Long
) :
    PacketCodec {
    /**
     * The header's messageSeq serves as the timestamp.
     */
    override fun getTimestamp(): Long = clientPkgBodyComm.messageSeq

    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)
        byteBuf.writeLongLE(dstUin)
    }

    override fun getLength(): Int {
        var length = 0
        length += clientPkgBodyComm.getLength()
        length += 8
        // The total counts 15 bytes beyond what write emits here.
        length += 15
        return length
    }

    override fun getCode(): Int {
        return 1610682391
    }
}
