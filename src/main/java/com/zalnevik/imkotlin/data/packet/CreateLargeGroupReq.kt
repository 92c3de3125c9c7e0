/*
 * Builds the request that creates a large group: common header, user count and IDs, then title and
 * icon strings, all little-endian. getLength must add up exactly the fields that write emits.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

// 创建大群
data class CreateLargeGroupReq(
    private val clientPkgBodyComm: ClientPkgBodyComm,
    private val count: Int, // 用户个数
    private val uinList: ArrayList<Long>, // 初始用户列表
    private val groupTitle: String, // 群名称
    private val groupIcon: String, // 群图标
) : PacketCodec {
    override fun getCode(): Int {
        return 1879052302
    }

    override fun getTimestamp(): Long {
        return clientPkgBodyComm.messageSeq
    }

    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)
        byteBuf.writeIntLE(count)

        for (uid in uinList) {
            byteBuf.writeLongLE(uid)
        }

        // Each string is length-prefixed, and the length includes the appended NUL. A title "AB"
        // is written as 3, then 'A', 'B', 0, which is 7 bytes in total.
        val groupTitleBytes = (groupTitle + '\u0000').toByteArray(Charsets.UTF_8)
        byteBuf.writeIntLE(groupTitleBytes.size)
        byteBuf.writeBytes(groupTitleBytes)

        val groupIconBytes = (groupIcon + '\u0000').toByteArray(Charsets.UTF_8)
        byteBuf.writeIntLE(groupIconBytes.size)
        byteBuf.writeBytes(groupIconBytes)
    }

    override fun getLength(): Int {
        var length = clientPkgBodyComm.getLength()

        // 4 bytes for count and 8 per ID; the two later additions of 4 are the string length
        // prefixes.
        length += 4

        for (uid in uinList) {
            length += 8
        }

        length += 4

        val groupTitleBytes = (groupTitle + '\u0000').toByteArray(Charsets.UTF_8)
        length += groupTitleBytes.size
        length += 4

        val groupIconBytes = (groupIcon + '\u0000').toByteArray(Charsets.UTF_8)
        length += groupIconBytes.size

        length += 15
        return length
    }
}
