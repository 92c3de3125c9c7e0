/*
 * Encodes a request to cancel an audio call toward dstUin. It writes the comm header and the
 * 8-byte uin, then key and name, each as a 4-byte little-endian length followed by NUL-terminated
 * bytes.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

data class CancelAudioCallReq(

    val clientPkgBodyComm: ClientPkgBodyComm,
    val dstUin: Long,
    val key: String,
    val name: String
):PacketCodec{

    override fun getCode(): Int {
        return 1610682394
    }

    override fun getTimestamp(): Long {
        return clientPkgBodyComm.messageSeq
    }

    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)
        byteBuf.writeLongLE(dstUin)
        byteBuf.writeIntLE((key + "\u0000").toByteArray().size)
        byteBuf.writeBytes((key + "\u0000").toByteArray())
        byteBuf.writeIntLE((name + "\u0000").toByteArray().size)
        byteBuf.writeBytes((name + "\u0000").toByteArray())
    }

    override fun getLength(): Int {
        // Example: key "ab" and an empty name add 8 + 4 + 3 + 4 + 1 + 15 = 35 bytes to the header
        // length.
        return 0 + clientPkgBodyComm.getLength() + 8 + 4 + (key + "\u0000").toByteArray().size + 4 + (name + "\u0000").toByteArray().size + 15
    }




}
