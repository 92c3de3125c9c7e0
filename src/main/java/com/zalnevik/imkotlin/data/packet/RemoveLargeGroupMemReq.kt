/*
 * Builds a request to remove several members from a group and encodes it. The encoded order is the
 * common part, the group number, a count, and then each removed user's number.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf
import java.util.ArrayList

data class RemoveLargeGroupMemReq (
    val clientPkgBodyComm: ClientPkgBodyComm,
    // 群号
    val groupUin: Long,
    // 移除用户个数
    val count: Int,
    // 被移除者
    val uinList: ArrayList<Long>,
): PacketCodec
{
    override fun getCode(): Int =
         0x70001014

    override fun getTimestamp(): Long =
         clientPkgBodyComm.messageSeq

    // With two numbers in uinList, the result is the common length plus 8 + 4 + 16 + 15; the list
    // term comes from the list size, not from count.
    override fun getLength(): Int =
         clientPkgBodyComm.getLength() +                              // comm
                8 +                                                     // groupUin
                4 +                                                     // count
                (8 * uinList.count()) +                                 // uinList
                15                                                      // signature

    override fun write(byteBuf: ByteBuf) {

        clientPkgBodyComm.write(byteBuf)
        byteBuf.writeLongLE(groupUin)
        byteBuf.writeIntLE(count)

        // Eight little-endian bytes per number.
        uinList.forEach { uin ->
            byteBuf.writeLongLE(uin)
        }
    }
}
