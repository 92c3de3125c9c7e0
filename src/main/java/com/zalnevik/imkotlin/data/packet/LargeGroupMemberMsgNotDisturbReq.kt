package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

data class LargeGroupMemberMsgNotDisturbReq(
    val clientPkgBodyComm: ClientPkgBodyComm,
    val groupUin: Long,
    val stated: Int
) : PacketCodec {
    /**
     * The timestamp reported here is the common body's messageSeq, not a clock reading.
     */
    override fun getTimestamp(): Long =
         clientPkgBodyComm.messageSeq

    override fun getCode(): Int =
         0x70001024


    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)
        byteBuf.writeLongLE(groupUin)
        byteBuf.writeIntLE(stated)
    }

    override fun getLength(): Int {
        // 8 + 4 covers the Long groupUin and the Int stated. The common body's length and a fixed
        // 15 are added on top of that.
        var len = 8 + 4
        len += clientPkgBodyComm.getLength()
        len += 15
        return len
    }

}
