package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

/**
 * Request to obtain detailed information of chat or group
 * @property dstUin 对方uin
 */
data class GetChatDetailReq(
    val clientPkgBodyComm: ClientPkgBodyComm,
    val dstUin: Long
) : PacketCodec {
    override fun getTimestamp(): Long {
        return clientPkgBodyComm.messageSeq
    }

    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)
        byteBuf.writeLongLE(dstUin)
    }

    /**
     * The body is the common header plus an 8-byte uin, plus 15 bytes of packet header and
     * trailer.
     */
    override fun getLength(): Int {
        return 0 + clientPkgBodyComm.getLength() + //ClientPkgBodyComm结构大小
                8 + //dst uin
                15 //包头与包尾大小
    }

    override fun getCode(): Int {
        return 1610682374
    }

}
