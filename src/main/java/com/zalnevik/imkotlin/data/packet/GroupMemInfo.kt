/*
 * Converts a group member record between its object form and a little-endian byte layout in a
 * Netty ByteBuf. decode, write and getLength share one field order: length, uid, three strings,
 * referenceUid, joinTime, admin. Only memberUid, memberName, memberSmallAvatarUrl and admin are
 * readable from outside.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import com.zalnevik.imkotlin.utils.NDKUtils
import io.netty.buffer.ByteBuf

data class GroupMemInfo(
    private val dataLength: Int,
    val memberUid: Long,
    val memberName: String,
    val memberSmallAvatarUrl: String,
    private val memberAlias: String,
    private val referenceUid: Long,
    private val joinTime: Long,
    val admin: Int,
) : PacketCodec {

    companion object {
        /**
         * Reads each field once in wire order, so any change here must be matched in write and
         * getLength.
         */
        fun decode(byteBuf: ByteBuf): GroupMemInfo {
            val dataLength = byteBuf.readIntLE()
            val memberUid = byteBuf.readLongLE()
            val memberName = NDKUtils.readString(byteBuf)
            val memberSmallAvatarUrl = NDKUtils.readString(byteBuf)
            val memberAlias = NDKUtils.readString(byteBuf)
            val referenceUid = byteBuf.readLongLE()
            val joinTime = byteBuf.readLongLE()
            val admin = byteBuf.readIntLE()
            return GroupMemInfo(
                dataLength,
                memberUid,
                memberName,
                memberSmallAvatarUrl,
                memberAlias,
                referenceUid,
                joinTime,
                admin
            )
        }
    }

    override fun write(byteBuf: ByteBuf) {
        // The stored dataLength is emitted as it was decoded, whatever the current field sizes.
        byteBuf.writeIntLE(this.dataLength)
        byteBuf.writeLongLE(this.memberUid)
        // Each string uses one layout: a 4-byte little-endian count of its UTF-8 bytes plus the
        // NUL terminator, then those bytes.
        var b = (this.memberName + "\u0000").toByteArray() //字符的字节数
        byteBuf.writeIntLE(b.size)
        b = (this.memberName + "\u0000").toByteArray()
        byteBuf.writeBytes(b) //字符串

        b = (this.memberSmallAvatarUrl + "\u0000").toByteArray() //字符的字节数
        byteBuf.writeIntLE(b.size)
        b = (this.memberSmallAvatarUrl + "\u0000").toByteArray()
        byteBuf.writeBytes(b) //字符串

        b = (this.memberAlias + "\u0000").toByteArray() //字符的字节数
        byteBuf.writeIntLE(b.size)
        b = (this.memberAlias + "\u0000").toByteArray()
        byteBuf.writeBytes(b) //字符串

        byteBuf.writeLongLE(this.referenceUid)
        byteBuf.writeLongLE(this.joinTime)
        byteBuf.writeIntLE(this.admin)
    }

    /**
     * 32 fixed bytes (dataLength, memberUid, referenceUid, joinTime, admin) plus 4 + UTF-8 size +
     * 1 for each string. With name "Li", an empty avatar URL and alias "x", that gives 32 + 7 + 5
     * + 6 = 50.
     */
    override fun getLength(): Int {
        var length = 0
        length += 4 + 8 //dataLength - 4, memberUid - 8
        length += 4 + (this.memberName + "\u0000").toByteArray().size //memberName string

        length += 4 + (this.memberSmallAvatarUrl + "\u0000").toByteArray().size //memberSmallAvatarUrl string

        length += 4 + (this.memberAlias + "\u0000").toByteArray().size //memberAlias string

        length += 8 //referenceUid - 8
        length += 8 //joinTime - 8

        length += 4 //admin
        return length
    }

    override fun getCode(): Int {
        return 0
    }

    override fun getTimestamp(): Long {
        return 0
    }
}
