/*
 * Encodes a client request to leave an audio call. write emits the common header, then dstUin as
 * an 8-byte little-endian long, then key and name as length-prefixed, NUL-terminated strings.
 * getLength rebuilds the same byte arrays so that its size matches write.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

/**
 * Client request exiting an audio call
 * @property clientPkgBodyComm Common fields message header
 * @property dstUin 对方uin
 */
data class EndAudioCallReq(
    val clientPkgBodyComm: ClientPkgBodyComm,
    val dstUin: Long,
    val key: String,
    val name: String
) : PacketCodec {

    override fun getTimestamp(): Long {
        return clientPkgBodyComm.messageSeq
    }

    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)
        byteBuf.writeLongLE(dstUin)

        (key + 0.toChar()).toByteArray().let {
            byteBuf.writeIntLE(it.size)
            byteBuf.writeBytes(it)
        }
        (name + 0.toChar()).toByteArray().let {
            byteBuf.writeIntLE(it.size)
            byteBuf.writeBytes(it)
        }
    }

    override fun getLength(): Int {
        return 0 + clientPkgBodyComm.getLength() + //ClientPkgBodyComm结构大小
                8 + //dst uin
                4 + //string字节长度
                (key + 0.toChar()).toByteArray().size +
                4 + //string字节长度
                (name + 0.toChar()).toByteArray().size +
                15 //包头与包尾大小
    }

    override fun getCode(): Int {
        return 1610682395
    }

}
