/*
 * Request that adds administrators to a large group. write emits the header, group number, count
 * and each uin in little-endian order, and getLength mirrors that layout.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.bean.Poko
import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

/**
 * 添加分组群管理员
 */
@Poko
class AddLargeGroupAdminReq(
    // 请求包的通用头
    val clientPkgBodyComm: ClientPkgBodyComm,
    /* 群号 */
    val groupUin: Long,
    /* 要设置的管理员的QQ号码个数 */
    val count: Int,
    /* 要设置的管理员的QQ号码列表 */
    val uinList: ArrayList<Long>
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
        // A fixed 15 is added on top of the written body, so two uins give header length + 8 + 4 +
        // 16 + 15.
        len += 15
        return len
    }

    override fun getCode(): Int =
         0x70001016
}
