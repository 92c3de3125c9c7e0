/*
 * Builds a request that carries one group number and encodes it for sending. getCode returns a
 * fixed code, getTimestamp reuses the common part's messageSeq, and write emits the common part
 * and then the group number.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

data class RemoveGroupFromContactReq (
    val clientPkgBodyComm: ClientPkgBodyComm,
    val groupUin: Long,
): PacketCodec
{
    override fun getCode(): Int =
         0x4001100A

    override fun getTimestamp(): Long =
         clientPkgBodyComm.messageSeq

    override fun getLength(): Int =
         clientPkgBodyComm.getLength() +                              // comm
                8 +                                                     // groupUin
                15                                                      // verification message

    override fun write(byteBuf: ByteBuf) {

        clientPkgBodyComm.write(byteBuf)
        // Written as eight little-endian bytes right after the common part.
        byteBuf.writeLongLE(groupUin)
    }
}
