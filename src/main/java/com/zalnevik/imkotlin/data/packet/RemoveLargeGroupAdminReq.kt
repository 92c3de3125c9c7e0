/*
 * Builds a request to take admin rights from several members of a group and encodes it. The
 * encoded order is the common part, the group number, a count, and then each user number.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf
import java.util.ArrayList

data class RemoveLargeGroupAdminReq (
    val clientPkgBodyComm: ClientPkgBodyComm,
    // 群号
    val groupUin: Long,
    // 用户列表个数
    val count: Int,
    // 取消管理员列表
    val uinList: ArrayList<Long>,
): PacketCodec
{
    override fun getCode(): Int =
         0x70001017

    override fun getTimestamp(): Long =
         clientPkgBodyComm.messageSeq

    // With three numbers in uinList, this gives the common length plus 8 + 4 + 24 + 15.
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

        // Each number takes eight little-endian bytes, written in list order.
        uinList.forEach { uin ->
            byteBuf.writeLongLE(uin)
        }
    }
}
