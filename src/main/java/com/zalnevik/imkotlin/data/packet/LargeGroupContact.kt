/*
 * Large-group contact record laid out as the group info, a 32-bit little-endian member count, then
 * that many member records. decode and write walk this layout in the same order, and getLength
 * sums the group info length, 4 for the count and each member's length.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

/**
 * 大型群信息
 */
data class LargeGroupContact(
    val largeGroupInfo: LargeGroupInfo,
    val count:Int ,//uint32
    val largeGroupMemInfo:ArrayList<LargeGroupMemInfo>
):PacketCodec {
    companion object Decoder {

        fun decode(byteBuf: ByteBuf): LargeGroupContact {
            val largeGroupInfo = LargeGroupInfo.decode(byteBuf)
            // The count is read as a signed int. A wire value above Int.MAX_VALUE arrives
            // negative, the range below is then empty, and no members are read.
            val count = byteBuf.readIntLE()
            val largeGroupMemInfo = arrayListOf<LargeGroupMemInfo> ()
            // count 为后续成员信息的个数
            (0 until count).forEach() {

                val memInfo = LargeGroupMemInfo.decode(byteBuf)
                largeGroupMemInfo+=memInfo


            }

            return LargeGroupContact(
                largeGroupInfo,count,largeGroupMemInfo
            )
        }
    }

    override fun write(byteBuf: ByteBuf) {
        largeGroupInfo.write(byteBuf)
        // This writes the stored count rather than the list size, so the two must agree for a
        // later decode to read back the same members.
        byteBuf.writeIntLE(count)
        largeGroupMemInfo.forEach {
            it.write(byteBuf)
        }
    }

    override fun getLength() :Int{
        var length = largeGroupInfo.getLength()+4
        largeGroupMemInfo.forEach {
            length += it.getLength()
        }
        return length

    }

    override fun getCode(): Int {
        return 0
    }

    override fun getTimestamp(): Long {
        return 0
    }

}
