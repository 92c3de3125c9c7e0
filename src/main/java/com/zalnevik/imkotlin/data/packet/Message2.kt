/*
 * Writes and reads a chat message record as a fixed little-endian binary layout on Netty buffers.
 * write emits three 64-bit ids, the content, the send time, then the nickname and avatar URL.
 * decode reads the same fields back in the same order, so the two must change together. Each
 * string is a 32-bit length followed by its bytes plus a trailing NUL, and getLength predicts the
 * total size from the same rules.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import com.zalnevik.imkotlin.utils.NDKUtils
import io.netty.buffer.ByteBuf

data class Message2(
    val msgId: Long,
    val srcUin: Long,
    val dstUin: Long,
    val content: String,
    val msgSendTime: Long,
    val nickName: String,
    val smallAvatarUrl: String,
) : PacketCodec {

    override fun write(byteBuf: ByteBuf) {
        byteBuf.writeLongLE(msgId)
        byteBuf.writeLongLE(srcUin)
        byteBuf.writeLongLE(dstUin)
        content.let {
            // toByteArray encodes as UTF-8 by default, and the size counts the appended NUL, so
            // "hi" gives a prefix of 3 followed by 3 bytes.
            val contentBytes = (it + "\u0000").toByteArray()
            byteBuf.writeIntLE(contentBytes.size)
            byteBuf.writeBytes((it + "\u0000").toByteArray())
        }
        byteBuf.writeLongLE(msgSendTime)
        nickName.let {
            val nickNameBytes = (it + "\u0000").toByteArray()
            byteBuf.writeIntLE(nickNameBytes.size)
            byteBuf.writeBytes((it + "\u0000").toByteArray())
        }
        smallAvatarUrl.let {
            val smallAvatarUrlBytes = (it + "\u0000").toByteArray()
            byteBuf.writeIntLE(smallAvatarUrlBytes.size)
            byteBuf.writeBytes((it + "\u0000").toByteArray())
        }
    }


    override fun getLength(): Int {
        // Mirrors write field by field; with all three strings empty, each encodes to one byte,
        // giving 24+4+1+8+4+1+4+1 = 47.
        return 0 + 8 + 8 + 8 + 4 + ("$content\u0000".toByteArray()).size + 8 + 4 + ("$nickName\u0000".toByteArray()).size + 4 + ("$smallAvatarUrl\u0000".toByteArray()).size
    }

    override fun getCode(): Int {
        return 0
    }

    override fun getTimestamp(): Long {
        return 0L
    }

    // Text form uses the protocol's name "Message"
    override fun toString(): String {
        return "Message(msgId=$msgId, srcUin=$srcUin, dstUin=$dstUin, content=$content, msgSendTime=$msgSendTime, nickName=$nickName, smallAvatarUrl=$smallAvatarUrl)"
    }

    companion object {
        /**
         * Each read advances the buffer's reader index, so the order here must match write
         * exactly.
         */
        fun decode(byteBuf: ByteBuf): Message2 {
            val msgId = byteBuf.readLongLE()
            val srcUin = byteBuf.readLongLE()
            val dstUin = byteBuf.readLongLE()
            val content = NDKUtils.readString(byteBuf)
            val msgSendTime = byteBuf.readLongLE()
            val nickName = NDKUtils.readString(byteBuf)
            val smallAvatarUrl = NDKUtils.readString(byteBuf)
            return Message2(
                msgId,
                srcUin,
                dstUin,
                content,
                msgSendTime,
                nickName,
                smallAvatarUrl
            )
        }
    }
}
