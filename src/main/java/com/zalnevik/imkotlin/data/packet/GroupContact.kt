/*
 * Encodes and decodes a group entry: a leading int, the group number, a length-prefixed title
 * ending in NUL, the member total, an int size, and a list of avatar URL strings, each with its
 * own prefix. write, getLength and decode follow the same field order. dataLength is carried
 * through exactly as stored; neither write nor getLength derives it from the other fields. The
 * command code and timestamp are both zero, because this entry is nested inside other packets
 * rather than sent alone.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import com.zalnevik.imkotlin.utils.NDKUtils
import io.netty.buffer.ByteBuf

/**
 * 群联系人
 */
data class GroupContact(
    val dataLength: Int, //数据包长度
    val groupUin: Long, //群号
    val groupTitle: String, //群名
    val totalMemberNumber: Int, //群人数
    val size: Int, //群成员小头像列表长度
    val memSmallAvatarUrl: ArrayList<String>, //群成员小头像列表
) : PacketCodec {
    /**
     * 生成数据包
     */
    override fun write(byteBuf: ByteBuf) {
        byteBuf.writeIntLE(dataLength)
        byteBuf.writeLongLE(groupUin)
        byteBuf.writeIntLE("$groupTitle\u0000".toByteArray().size)
        byteBuf.writeBytes("$groupTitle\u0000".toByteArray())
        byteBuf.writeIntLE(totalMemberNumber)
        // size is written as stored, while the loop below writes every entry of memSmallAvatarUrl.
        // A reader that relies on size therefore needs the two to match.
        byteBuf.writeIntLE(size)
        memSmallAvatarUrl.forEach {
            byteBuf.writeIntLE("$it\u0000".toByteArray().size)
            byteBuf.writeBytes("$it\u0000".toByteArray())
        }
    }

    /**
     * 获取数据包长度
     */
    override fun getLength(): Int {
        var length = 0
        // The fixed part is 4 for dataLength, 8 for groupUin, 4 for the title prefix, the title
        // bytes with their NUL, and 4 each for totalMemberNumber and size. A title of "ab" gives 4
        // + 8 + 4 + 3 + 4 + 4 = 27.
        length += 4 + 8 + 4 + "$groupTitle\u0000".toByteArray().size + 4 + 4
        // With two ASCII URLs of 10 characters each, this loop adds 2 × (4 + 11) = 30, bringing
        // the total to 57 for the title "ab".
        memSmallAvatarUrl.forEach {
            // 每个头像地址前有4字节长度
            length += 4 + "$it\u0000".toByteArray().size
        }
        return length
    }

    /**
     * 获取数据包指令编码
     */
    override fun getCode(): Int = 0

    /**
     * 获取数据包时间戳
     */
    override fun getTimestamp(): Long {
        return 0L
    }

    companion object {
        /**
         * 解析数据包
         */
        fun decode(byteBuf: ByteBuf): GroupContact {
            val dataLength: Int = byteBuf.readIntLE()
            val groupUin: Long = byteBuf.readLongLE()
            val groupTitle: String = NDKUtils.readString(byteBuf)
            val totalMemberNumber: Int = byteBuf.readIntLE()
            val size: Int = byteBuf.readIntLE()
            val memSmallAvatarUrl: ArrayList<String> = arrayListOf()
            // Entries are read by the decoded size, not by a terminator. A size of zero leaves the
            // list empty.
            repeat(size) {
                memSmallAvatarUrl.add(NDKUtils.readString(byteBuf))
            }
            return GroupContact(
                dataLength, groupUin, groupTitle, totalMemberNumber, size, memSmallAvatarUrl
            )
        }
    }
}
