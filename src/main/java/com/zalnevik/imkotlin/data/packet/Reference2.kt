/*
 * Serializes a message-reference record into a Netty ByteBuf as a fixed sequence of little-endian
 * numbers and length-prefixed strings. getLength adds up the same field sizes, in the same order
 * that write emits them, so a buffer can be sized before writing. Any added or reordered field
 * must change both methods together.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

/**
 * A mutable data class, so equals and hashCode cover all 17 constructor properties; JvmOverloads
 * lets Java callers omit trailing arguments and take the defaults.
 */
data class Reference2 @JvmOverloads constructor(
    var referenceId: Long = 0,
    var dataLength: Int = 0,
    var msgId: Long = 0,
    var srcUin: Long = 0,
    var srcName: String = "",
    var dstUin: Long = 0,
    var destName: String = "",
    var msgPreContent: String = "",
    var msgPostContent: String = "",
    var media: Int = 0,
    var uploadFlag: Int = 0,
    var mediaConstructor: Int = 0,
    var mediaAttribute: String = "",
    var msgSendTime: Long = 0,
    var groupFlag: Int = 0,
    var groupId: Long = 0,
    var groupTitle: String = ""
) : PacketCodec {
    /**
     * Constant 0, whatever the field values.
     */
    override fun getCode(): Int {
        return 0
    }

    override fun getTimestamp(): Long {
        return 0
    }

    /**
     * With every string empty, the fixed fields and six 4-byte prefixes total 92 bytes, and each
     * string adds 1 byte for its terminator, giving 98. Non-ASCII characters count as several
     * UTF-8 bytes, so "é" adds 3 rather than 2.
     */
    override fun getLength(): Int {
        return 8 + 4 + 8 + 8 + 4 + (srcName + Char(0)).toByteArray().size + 8 + 4 + (destName + Char(0)).toByteArray().size + 4 + (msgPreContent + Char(
            0
        )).toByteArray().size + 4 + (msgPostContent + Char(
            0
        )).toByteArray().size + 4 + 4 + 4 + 4 + (mediaAttribute + Char(
            0
        )).toByteArray().size + 8 + 4 + 8 + 4 + (groupTitle + Char(0)).toByteArray().size
    }

    // Strings are written as a little-endian length followed by their null-terminated UTF-8 bytes
    override fun write(byteBuf: ByteBuf) {
        byteBuf.writeLongLE(referenceId)
        byteBuf.writeIntLE(dataLength)
        byteBuf.writeLongLE(msgId)
        byteBuf.writeLongLE(srcUin)
        // The prefix includes the terminator, so "ab" is written as length 3 followed by three
        // bytes.
        byteBuf.writeIntLE((srcName + Char(0)).toByteArray().size)
        byteBuf.writeBytes((srcName + Char(0)).toByteArray())
        byteBuf.writeLongLE(dstUin)
        byteBuf.writeIntLE((destName + Char(0)).toByteArray().size)
        byteBuf.writeBytes((destName + Char(0)).toByteArray())
        byteBuf.writeIntLE((msgPreContent + Char(0)).toByteArray().size)
        byteBuf.writeBytes((msgPreContent + Char(0)).toByteArray())
        byteBuf.writeIntLE((msgPostContent + Char(0)).toByteArray().size)
        byteBuf.writeBytes((msgPostContent + Char(0)).toByteArray())
        byteBuf.writeIntLE(media)
        byteBuf.writeIntLE(uploadFlag)
        byteBuf.writeIntLE(mediaConstructor)
        byteBuf.writeIntLE((mediaAttribute + Char(0)).toByteArray().size)
        byteBuf.writeBytes((mediaAttribute + Char(0)).toByteArray())
        byteBuf.writeLongLE(msgSendTime)
        byteBuf.writeIntLE(groupFlag)
        byteBuf.writeLongLE(groupId)
        byteBuf.writeIntLE((groupTitle + Char(0)).toByteArray().size)
        byteBuf.writeBytes((groupTitle + Char(0)).toByteArray())
    }

    override fun toString(): String {
        // Every field is printed under the fixed label "Reference", not the class name.
        return "Reference(referenceId=$referenceId, dataLength=$dataLength, msgId=$msgId, srcUin=$srcUin, srcName=$srcName, dstUin=$dstUin, destName=$destName, msgPreContent=$msgPreContent, msgPostContent=$msgPostContent, media=$media, uploadFlag=$uploadFlag, mediaConstructor=$mediaConstructor, mediaAttribute=$mediaAttribute, msgSendTime=$msgSendTime, groupFlag=$groupFlag, groupId=$groupId, groupTitle=$groupTitle)"
    }

    companion object
}
