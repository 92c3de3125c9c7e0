/*
 * Request that sets the banned value for one member of a large group. write emits the common
 * client header, then the group id, the target member id and the banned value, all little-endian.
 * getLength adds the header length to the 20 body bytes and a fixed 15.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

/**
 * 大群成员禁言req
 */
data class LargeGroupMemberBannedReq(
    val clientPkgBodyComm: ClientPkgBodyComm,
    val groupUin: Long,
    val dstUin: Long,
    val banned:Int//uint32


) : PacketCodec {

    override fun getTimestamp(): Long {
        // The header's message sequence serves as this packet's timestamp.
        return clientPkgBodyComm.messageSeq
    }

    override fun getCode(): Int {
        return 1879052327
    }

    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)

        byteBuf.writeLongLE(groupUin)
        byteBuf.writeLongLE(dstUin)
        byteBuf.writeIntLE(banned)

    }

    override fun getLength(): Int {
        var length = 0
        length += clientPkgBodyComm.getLength()
        length += 8
        length += 8
        length += 4
        length += 15
        return length
    }

    override fun toString(): String {
        return "LargeGroupMemberBannedReq(clientPkgBodyComm=$clientPkgBodyComm, groupUin=$groupUin, dstUin=$dstUin, Banned=$banned)"
    }
}
