/*
 * Group base info is serialised as little-endian fields in a fixed order: a 64-bit group id, four
 * 32-bit ints and three strings. decode and write must keep the same field order. getLength must
 * count exactly the bytes write emits so that callers can size the buffer.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import com.zalnevik.imkotlin.utils.NDKUtils
import io.netty.buffer.ByteBuf

/**
 * 大群基础信息
 */
data class LargeGroupInfo(
    val groupUin: Long,
    val isUnTitle:Int,//uint32
    val groupTitle:String,
    val totalCount:Int,//uint32
    val qrcode:String,
    val viewProfileChatSet:Int,//uint32
    val groupIcon:String,
    val banned:Int,//uint32
):PacketCodec{
    companion object Decoder {

        fun decode(byteBuf: ByteBuf): LargeGroupInfo {
            val groupUin = byteBuf.readLongLE()
            val isUnTitle = byteBuf.readIntLE()
            // write emits each string as a 4-byte length and then the bytes. decode relies on
            // NDKUtils.readString for the matching read.
            val groupTitle = NDKUtils.readString(byteBuf)
            val totalCount = byteBuf.readIntLE()
            val qrcode = NDKUtils.readString(byteBuf)
            val viewProfileChatSet = byteBuf.readIntLE()
            val groupIcon = NDKUtils.readString(byteBuf)
            val banned = byteBuf.readIntLE()

            return LargeGroupInfo(
                groupUin,isUnTitle,groupTitle,totalCount,qrcode, viewProfileChatSet,groupIcon, banned
            )
        }
    }

    override fun write(byteBuf: ByteBuf) {
        byteBuf.writeLongLE(groupUin)
        byteBuf.writeIntLE(isUnTitle)
        // The trailing NUL is counted in the length prefix. toByteArray uses UTF-8, so a title
        // "abc" gives 4 bytes and a prefix of 4, and each non-ASCII character adds more than one
        // byte.
        val groupTitleBytes = "$groupTitle\u0000".toByteArray()
        byteBuf.writeIntLE(groupTitleBytes.size)
        byteBuf.writeBytes("$groupTitle\u0000".toByteArray())
        byteBuf.writeIntLE(totalCount)
        val qrcode_Bytes = "$qrcode\u0000".toByteArray()
        byteBuf.writeIntLE(qrcode_Bytes.size)
        byteBuf.writeBytes("$qrcode\u0000".toByteArray())
        byteBuf.writeIntLE(viewProfileChatSet)
        val groupIcon_Bytes = "$groupIcon\u0000".toByteArray()
        byteBuf.writeIntLE(groupIcon_Bytes.size)
        byteBuf.writeBytes("$groupIcon\u0000".toByteArray())
        byteBuf.writeIntLE(banned)
    }
    override fun getLength() : Int{
        // The fixed part is 36 bytes: 8 for groupUin, 16 for the four ints and 12 for the three
        // length prefixes. Each string then adds its UTF-8 bytes plus its NUL, so three empty
        // strings give 39 bytes in all.
        return  8+4+4+("$groupTitle\u0000".toByteArray().size)+4+4+("$qrcode\u0000".toByteArray().size)+4+("$groupIcon\u0000".toByteArray().size)+4+4
    }

    override fun getCode(): Int {
        return 0
    }

    override fun getTimestamp(): Long {
        return 0
    }
}
