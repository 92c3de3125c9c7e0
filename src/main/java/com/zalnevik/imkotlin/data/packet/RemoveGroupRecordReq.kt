/*
 * Builds a request that names one group by number and encodes it. getCode returns a fixed code,
 * getTimestamp returns the common part's messageSeq, and write puts the common part before the
 * group number.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

data class RemoveGroupRecordReq (
    val clientPkgBodyComm: ClientPkgBodyComm,
    val groupUin: Long,
): PacketCodec
{
    override fun getCode(): Int =
         0x6002100E

    override fun getTimestamp(): Long =
         clientPkgBodyComm.messageSeq

    override fun getLength(): Int =
         clientPkgBodyComm.getLength() +                              // comm
                8 +                                                     // groupUin
                15                                                      // verification message

    override fun write(byteBuf: ByteBuf) {

        clientPkgBodyComm.write(byteBuf)
        // Eight little-endian bytes after the common part.
        byteBuf.writeLongLE(groupUin)
    }
}
