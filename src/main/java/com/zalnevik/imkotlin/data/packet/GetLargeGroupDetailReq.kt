/*
 * Request for large-group details, sent as the common body followed by the group uin as a
 * little-endian long; it matches the creator/admin request except for its code.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

/**
 * 获取超级群详情
 */
data class GetLargeGroupDetailReq(private val clientPkgBodyComm: ClientPkgBodyComm, private val groupUin:Long):
    PacketCodec {
    override fun getTimestamp(): Long {return clientPkgBodyComm.messageSeq}

    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)
        byteBuf.writeLongLE(groupUin)
    }

    override fun getLength(): Int {
        // This counts 8 bytes for groupUin plus a fixed 15.
        return  0 + clientPkgBodyComm.getLength() + 8 + 15
    }

    override fun getCode(): Int {
        return 1879052303
    }
}
