/*
 * Builds a get-friend-list request whose payload is only the common client body; the PacketCodec
 * methods report its length, code and messageSeq.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

/**
 * 获取好友列表申请
 */
data class GetFriendListInfoReq(
        val clientPkgBodyComm: ClientPkgBodyComm) : PacketCodec {
    /**
     * Length counts the common body plus a fixed 15, and write likewise emits nothing beyond that
     * body.
     */
    override fun getLength(): Int {
        return 0 +
                clientPkgBodyComm.getLength() +
                15 +
                0
    }

    override fun getTimestamp(): Long {
        return clientPkgBodyComm.messageSeq
    }

    override fun getCode(): Int {
        return 0x7000100c
    }

    override fun write(out: ByteBuf) {
        clientPkgBodyComm.write(out)
    }
}
