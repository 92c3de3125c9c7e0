/*
 * Encodes and decodes one greeting record: four little-endian longs, two little-endian ints, a
 * length-prefixed string ending in NUL, and a nested UserInfo. write and decode walk the fields in
 * the same order. getLength counts the same bytes, so a caller can size the frame before writing.
 * The record has no command code or timestamp of its own and reports zero for both.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import com.zalnevik.imkotlin.utils.NDKUtils
import io.netty.buffer.ByteBuf

/**
 * 招呼信息
 */
data class GreetInfo(
        val greetId: Long, //招呼id
        val sendUin: Long, //发送者uin
        val receiveUin: Long, //接收者uin
        val sendTime: Long, //发送时间
        var greetStatus: Int, //招呼状态
        val read: Int, //已读状态
        val content: String, //招呼内容
        val userInfo: UserInfo, //用户信息
) : PacketCodec {

    /**
     * 生成数据包
     */
    override fun write(byteBuf: ByteBuf) {
        byteBuf.writeLongLE(greetId)
        byteBuf.writeLongLE(sendUin)
        byteBuf.writeLongLE(receiveUin)
        byteBuf.writeLongLE(sendTime)
        byteBuf.writeIntLE(greetStatus)
        byteBuf.writeIntLE(read)
        // The string is encoded with a trailing NUL, and the prefix counts that byte too. For
        // content "hi" the prefix is 3 and three bytes follow. toByteArray encodes UTF-8, so
        // multi-byte characters count once per byte.
        byteBuf.writeIntLE("$content\u0000".toByteArray().size)
        byteBuf.writeBytes("$content\u0000".toByteArray())
        userInfo.write(byteBuf)
    }

    /**
     * 获取数据包长度
     */
    override fun getLength(): Int {
        // Adds 4 for the string prefix, 32 for the four longs, 8 for the two ints, the terminated
        // string and the nested UserInfo. For "hi" that is 4 + 32 + 8 + 3 + the UserInfo length.
        return 4 + 8 * 4 + 4 * 2 + "$content\u0000".toByteArray().size + userInfo.getLength()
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
        fun decode(byteBuf: ByteBuf): GreetInfo {
            val greetId: Long = byteBuf.readLongLE()
            val sendUin: Long = byteBuf.readLongLE()
            val receiveUin: Long = byteBuf.readLongLE()
            val sendTime: Long = byteBuf.readLongLE()
            val greetStatus: Int = byteBuf.readIntLE()
            val read: Int = byteBuf.readIntLE()
            // The content field is read before UserInfo because write places it there.
            val content: String = NDKUtils.readString(byteBuf)
            val userInfo: UserInfo = UserInfo.decode(byteBuf)
            return GreetInfo(
                greetId,
                sendUin,
                receiveUin,
                sendTime,
                greetStatus,
                read,
                content,
                userInfo,
            )
        }
    }
}
