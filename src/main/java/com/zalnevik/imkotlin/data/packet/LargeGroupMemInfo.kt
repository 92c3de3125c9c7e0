/*
 * Member record of a large group, serialised as little-endian longs and ints with two
 * length-prefixed strings in one fixed order. decode, write and getLength must list the fields in
 * the same sequence, because a reorder in one shifts every later field for the others.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import com.zalnevik.imkotlin.utils.NDKUtils
import io.netty.buffer.ByteBuf

/**
 * 大群成员信息
 */
data class LargeGroupMemInfo(
    val uin: Long,
    val nickName:String,
    val joinTime:Long,
    val memberType:Int,//uint32
    val smallAvatarUrl:String,
    val uinType:Int,//uint32
    val belongToUin:Long,
    val id:Long,
    val memberBanned:Int,//uint32
    val state:Int//uint32


):PacketCodec{
    companion object Decoder {

        fun decode(byteBuf: ByteBuf): LargeGroupMemInfo {
            val uin = byteBuf.readLongLE()
            val nickName = NDKUtils.readString(byteBuf)

            val joinTime = byteBuf.readLongLE()
            val memberType = byteBuf.readIntLE()
            val smallAvatarUrl = NDKUtils.readString(byteBuf)
            val uinType = byteBuf.readIntLE()
            val belongToUin = byteBuf.readLongLE()
            val id = byteBuf.readLongLE()
            val memberBanned = byteBuf.readIntLE()
            val state = byteBuf.readIntLE()
            return LargeGroupMemInfo(
                uin,nickName,joinTime,memberType,smallAvatarUrl, uinType,belongToUin, id,memberBanned,state
            )
        }
    }
    override fun write(byteBuf: ByteBuf) {
        byteBuf.writeLongLE(uin)
        // As with the group info, the prefix includes the NUL. A nickName "ab" writes a prefix of
        // 3 followed by 3 bytes.
        val nickNameBytes = "$nickName\u0000".toByteArray()
        byteBuf.writeIntLE(nickNameBytes.size)
        byteBuf.writeBytes("$nickName\u0000".toByteArray())
        byteBuf.writeLongLE(joinTime)
        byteBuf.writeIntLE(memberType)
        val smallAvatarUrlBytes = "$smallAvatarUrl\u0000".toByteArray()
        byteBuf.writeIntLE(smallAvatarUrlBytes.size)
        byteBuf.writeBytes("$smallAvatarUrl\u0000".toByteArray())
        byteBuf.writeIntLE(uinType)
        byteBuf.writeLongLE(belongToUin)
        byteBuf.writeLongLE(id)
        byteBuf.writeIntLE(memberBanned)
        byteBuf.writeIntLE(state)

    }
    override fun getLength() : Int{
        // The fixed part is 56 bytes: four 8-byte longs (uin, joinTime, belongToUin, id), four
        // 4-byte ints and two 4-byte length prefixes. With empty nickName and smallAvatarUrl each
        // adds one NUL byte, giving 58.
        return  8+4+("$nickName\u0000".toByteArray().size)+8+4+4+("$smallAvatarUrl\u0000".toByteArray().size)+4+8+8+4+4
    }

    /**
     * Nested records carry no packet code or timestamp of their own, so both return 0.
     */
    override fun getCode(): Int {
        return 0
    }

    override fun getTimestamp(): Long {
        return 0
    }
}
