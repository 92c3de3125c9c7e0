/*
 * Builds the request that creates a group chat from a common header and a list of user IDs,
 * written little-endian after the header.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

// 创建讨论组
data class CreateGroupChatReq(
    private val clientPkgBodyComm: ClientPkgBodyComm,
    private val count: Int,
    private val uidList: ArrayList<Long>,
) : PacketCodec {
    override fun getCode(): Int {
        return 1610747909
    }

    override fun getTimestamp(): Long {
        return clientPkgBodyComm.messageSeq
    }

    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)
        // count is written as given, apart from uidList.size, and each ID then takes 8 bytes; for
        // three IDs that is 4 + 24 bytes after the header.
        byteBuf.writeIntLE(count)

        for (uid in uidList) {
            byteBuf.writeLongLE(uid)
        }
    }

    override fun getLength(): Int {
        var length = clientPkgBodyComm.getLength()

        length += 4

        for (uid in uidList) {
            length += 8
        }

        length += 15
        return length
    }
}
