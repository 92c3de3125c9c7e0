/*
 * Request to join a large group through an invitation, carrying the group number and a counted
 * list of uins. write emits them in little-endian order after the common header, and getLength
 * mirrors that layout.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

/**
 * 分组群组通过邀请单入群
 */
data class AddLargeGroupByInviteReq(
    // 请求包的通用头
    private val clientPkgBodyComm: ClientPkgBodyComm,
    /* 群号 */
    private val groupUin: Long,
    /* QQ号码个数 */
    private val count: Int,
    /* QQ号码列表 */
    private val uinList: ArrayList<Long>
): PacketCodec {

    override fun getTimestamp(): Long =
         clientPkgBodyComm.messageSeq

    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)
        byteBuf.writeLongLE(groupUin)
        byteBuf.writeIntLE(count)
        uinList.forEach {
            byteBuf.writeLongLE(it)
        }
    }

    override fun getLength(): Int {
        var len = 0
        len += clientPkgBodyComm.getLength()
        len += 8
        len += 4
        uinList.forEach {
            len += 8
        }
        // A fixed 15 is added beyond the written bytes, so one uin gives header length + 8 + 4 + 8
        // + 15.
        len += 15
        return len
    }

    override fun getCode(): Int =
         0x70001013
}
