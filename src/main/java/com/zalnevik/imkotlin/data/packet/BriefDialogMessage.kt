/*
 * Writes and parses one dialog summary record with no comm header. write and decode walk the same
 * field order, with strings as length-prefixed NUL-terminated bytes and numbers in little-endian,
 * so a round trip only works while both orders match.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import com.zalnevik.imkotlin.utils.NDKUtils
import io.netty.buffer.ByteBuf

data class BriefDialogMessage(

    val dstUin: Long,
    val dialogTitle: String,
    val smallAvatarUrl: String,
    val sticky: Int,
    val mute: Int,
    val chatType: Int,
    val uinType: Int,
    val belongToUin: Long,
    val totalMsgCount: Int
):PacketCodec{


    /**
     * The code is fixed at 0, and so is the timestamp; no field of this record supplies either
     * value.
     */
    override fun getCode(): Int {
        return 0
    }

    override fun getTimestamp(): Long {
        return 0L
    }

    override fun write(byteBuf: ByteBuf) {
        byteBuf.writeLongLE(dstUin)
        // The length prefix includes the trailing NUL, and the bytes use Kotlin's default UTF-8,
        // so a non-ASCII character takes more than one byte.
        byteBuf.writeIntLE((dialogTitle + "\u0000").toByteArray().size)
        byteBuf.writeBytes((dialogTitle + "\u0000").toByteArray())
        byteBuf.writeIntLE((smallAvatarUrl + "\u0000").toByteArray().size)
        byteBuf.writeBytes((smallAvatarUrl + "\u0000").toByteArray())
        byteBuf.writeIntLE(sticky)
        byteBuf.writeIntLE(mute)
        byteBuf.writeIntLE(chatType)
        byteBuf.writeIntLE(uinType)
        byteBuf.writeLongLE(belongToUin)
        byteBuf.writeIntLE(totalMsgCount)
    }

    override fun getLength(): Int {
        // Unlike the request packets, this adds no header and no extra 15. Example: an empty title
        // and URL give 8 + 5 + 5 + 16 + 8 + 4 = 46.
        return 0 + 8 + 4 + (dialogTitle + "\u0000").toByteArray().size + 4 + (smallAvatarUrl + "\u0000").toByteArray().size + 4 + 4 + 4 + 4 + 8 + 4
    }

    companion object Parser{
        /**
         * Fields must be read in exactly the order write emits them, because any mismatch shifts
         * every later field.
         */
        fun decode(byteBuf: ByteBuf): BriefDialogMessage {

            var _dstUin: Long = byteBuf.readLongLE()
            var _dialogTitle: String = NDKUtils.readString(byteBuf)
            var _smallAvatarUrl: String = NDKUtils.readString(byteBuf)
            var _sticky: Int = byteBuf.readIntLE()
            var _mute: Int = byteBuf.readIntLE()
            var _chatType: Int = byteBuf.readIntLE()
            var _uinType: Int = byteBuf.readIntLE()
            var _belongToUin: Long = byteBuf.readLongLE()
            var _totalMsgCount: Int = byteBuf.readIntLE()

            return BriefDialogMessage(
                _dstUin, _dialogTitle, _smallAvatarUrl, _sticky, _mute, _chatType, _uinType, _belongToUin, _totalMsgCount
            )
        }
    }

}
