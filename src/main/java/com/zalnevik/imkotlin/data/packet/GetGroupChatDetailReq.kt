/*
 * Builds a group-chat detail request that writes the common client body followed by the group's
 * uin.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

/**
 * 获取群聊详情请求
 */
data class GetGroupChatDetailReq(
        val clientPkgBodyComm: ClientPkgBodyComm,
        val groupUin: Long) : PacketCodec {
    /**
     * The 8 covers the long that write appends; a body of length 20 gives 20 + 8 + 15 = 43.
     */
    override fun getLength(): Int {
        return 0 +
                clientPkgBodyComm.getLength() +
                8 +
                15 +
                0
    }

    override fun getTimestamp(): Long {
        return clientPkgBodyComm.messageSeq
    }

    override fun getCode(): Int {
        return 0x6002102e
    }

    override fun write(out: ByteBuf) {
        clientPkgBodyComm.write(out)
        // groupUin goes out little-endian right after the common body.
        out.writeLongLE(groupUin)
    }
}
