/*
 * Request for a large group's creator and admins; it writes the common body, then the group uin as
 * an 8-byte little-endian long.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

/**
 * 获取超级群群主与管理员信息
 */
data class GetLargeGroupCreatorAdminInfoReq(
    private val clientPkgBodyComm: ClientPkgBodyComm,
    private val groupUin: Long
):PacketCodec {
    override fun getTimestamp(): Long {
        return clientPkgBodyComm.messageSeq
    }

    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)
        byteBuf.writeLongLE(groupUin)
    }

    override fun getLength(): Int {
        // For example, a 20-byte common body gives 20 + 8 + 15 = 43.
        return  0 + clientPkgBodyComm.getLength() + 8 + 15
    }

    override fun getCode(): Int {
        return 1879052316
    }
}
