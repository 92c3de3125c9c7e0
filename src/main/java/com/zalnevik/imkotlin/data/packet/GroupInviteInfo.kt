/*
 * Converts a group invitation record between its object form and a little-endian byte layout in a
 * Netty ByteBuf. decode reads the fields in a fixed order, write emits them in that same order,
 * and getLength sums the bytes write produces. All three must stay in step, so adding or moving a
 * field means changing each of them.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import com.zalnevik.imkotlin.utils.NDKUtils
import io.netty.buffer.ByteBuf

data class GroupInviteInfo(
    private val length: Int,
    private val invitationId: Long,//邀请id
    private val memberUid: Long,
    private val memberNickName: String,
    private val memberSmallAvatarUrl: String,
    private val referenceUid: Long,
    private val referenceNickName: String,
    private val agree: Int,
    private val agreeTime: Long,
    private val expire: Int,
    private val createTime: Long,
) : PacketCodec {
    companion object {
        /**
         * Reads the fields in order from the buffer's reader index. Ints take 4 bytes and longs
         * take 8, both little-endian, and the three strings go through NDKUtils.readString.
         */
        fun decode(byteBuf: ByteBuf): GroupInviteInfo {
            // Kept as read and written back unchanged by write, not recomputed from getLength.
            val dataLength = byteBuf.readIntLE()
            val invitationId = byteBuf.readLongLE()
            val memberUid = byteBuf.readLongLE()
            val memberNickName = NDKUtils.readString(byteBuf)
            val memberSmallAvatarUrl = NDKUtils.readString(byteBuf)

            val referenceUid = byteBuf.readLongLE()
            val referenceNickName = NDKUtils.readString(byteBuf)
            val agree = byteBuf.readIntLE()
            val agreeTime = byteBuf.readLongLE()
            val expire = byteBuf.readIntLE()
            val createTime = byteBuf.readLongLE()
            return GroupInviteInfo(
                dataLength,
                invitationId,
                memberUid,
                memberNickName,
                memberSmallAvatarUrl,
                referenceUid,
                referenceNickName,
                agree,
                agreeTime,
                expire,
                createTime
            )
        }
    }

    override fun write(byteBuf: ByteBuf) {
        byteBuf.writeIntLE(this.length)
        byteBuf.writeLongLE(this.invitationId)
        byteBuf.writeLongLE(this.memberUid)
        // Each string is written as a 4-byte little-endian byte count followed by its UTF-8 bytes
        // with a trailing NUL, and the count includes that NUL; "Ann" becomes count 4 and then
        // four bytes.
        var b = (this.memberNickName + "\u0000").toByteArray() //字符的字节数
        byteBuf.writeIntLE(b.size)
        b = (this.memberNickName + "\u0000").toByteArray()
        byteBuf.writeBytes(b) //字符串

        b = (this.memberSmallAvatarUrl + "\u0000").toByteArray() //字符的字节数
        byteBuf.writeIntLE(b.size)
        b = (this.memberSmallAvatarUrl + "\u0000").toByteArray()
        byteBuf.writeBytes(b) //字符串

        byteBuf.writeLongLE(this.referenceUid)
        b = (this.referenceNickName + "\u0000").toByteArray() //字符的字节数
        byteBuf.writeIntLE(b.size)
        b = (this.referenceNickName + "\u0000").toByteArray()
        byteBuf.writeBytes(b) //字符串

        byteBuf.writeIntLE(this.agree)
        byteBuf.writeLongLE(this.agreeTime)
        byteBuf.writeIntLE(this.expire)
        byteBuf.writeLongLE(this.createTime)
    }

    /**
     * Size in bytes of what write emits, including the leading length field. It is 52 fixed bytes
     * plus 4 + UTF-8 size + 1 for each string, so with all three strings empty it is 52 + 15 = 67.
     */
    override fun getLength(): Int {
        var length = 0
        length += 4 + 8 + 8 // length, invitationId, memberUid
        length += 4 + (this.memberNickName + "\u0000").toByteArray().size //memberNickName string

        length += 4 + (this.memberSmallAvatarUrl + "\u0000").toByteArray().size //memberSmallAvatarUrl string

        length += 8//referenceUid
        length += 4 + (this.referenceNickName + "\u0000").toByteArray().size //referenceNickName string
        length += 4//agree
        length += 8//agreeTime
        length += 4//expire
        length += 8//createTime
        return length
    }

    /**
     * The record holds no code or timestamp field, so both getters report 0.
     */
    override fun getCode(): Int {
        return 0
    }

    override fun getTimestamp(): Long {
        return 0
    }
}
