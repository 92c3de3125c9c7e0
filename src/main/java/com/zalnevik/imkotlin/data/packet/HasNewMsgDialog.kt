/*
 * Encodes and decodes a dialog summary: destination id, title, avatar URL, two type fields, owner
 * id, unread count and the last message as a nested Message2. write, getLength and decode all walk
 * the same field order. decode reads each string through NDKUtils.readString with false, while
 * write emits the count-plus-NUL layout. getCode and getTimestamp return 0, and unlike the request
 * packets getLength adds no fixed extra.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import com.zalnevik.imkotlin.utils.NDKUtils
import io.netty.buffer.ByteBuf

data class HasNewMsgDialog constructor(
    val dstUin: Long,
    val dialogTitle: String,
    val smallAvatarUrl: String,
    val ChatType: Int,
    val uinType: Int,
    val belongToUin: Long,
    val UnreadMsgCount: Int,
    val LastMessage: Message2
) : PacketCodec {

    override fun write(byteBuf: ByteBuf) {
        byteBuf.writeLongLE(dstUin)
        // For a title of 5 UTF-8 bytes this writes 6, then six bytes, so getLength counts 4 + 6 =
        // 10 for the title.
        byteBuf.writeIntLE((dialogTitle + "\u0000").toByteArray(Charsets.UTF_8).size)
        byteBuf.writeBytes((dialogTitle + "\u0000").toByteArray(Charsets.UTF_8));
        byteBuf.writeIntLE((smallAvatarUrl + "\u0000").toByteArray(Charsets.UTF_8).size)
        byteBuf.writeBytes((smallAvatarUrl + "\u0000").toByteArray(Charsets.UTF_8));
        byteBuf.writeIntLE(ChatType)
        byteBuf.writeIntLE(uinType)
        byteBuf.writeLongLE(belongToUin)
        byteBuf.writeIntLE(UnreadMsgCount)

        // The nested message comes last, so getLength also adds its length last, and
        // Message2.decode must read exactly the bytes this writes.
        LastMessage.write(byteBuf)
    }

    override fun getLength(): Int {
        var length = 0;
        length += 8;
        length += 4;
        length += (dialogTitle + "\u0000").toByteArray(Charsets.UTF_8).size;
        length += 4;
        length += (smallAvatarUrl + "\u0000").toByteArray(Charsets.UTF_8).size;
        length += 4;
        length += 4;
        length += 8;
        length += 4;
        length += LastMessage.getLength();
        return length;
    }


    override fun getCode(): Int {
        return 0
    }

    companion object {

        fun decode(byteBuf: ByteBuf): HasNewMsgDialog {
            val dstUin = byteBuf.readLongLE()
            val dialogTitle = NDKUtils.readString(byteBuf, false)
            val smallAvatarUrl = NDKUtils.readString(byteBuf, false)
            val chatType = byteBuf.readIntLE()
            val uinType = byteBuf.readIntLE()
            val belongToUin = byteBuf.readLongLE()
            val unreadMsgCount = byteBuf.readIntLE()
            // Message2.decode reads from wherever the reader index stands after the unread count.
            val lastMessage = Message2.decode(byteBuf);

            return HasNewMsgDialog(
                dstUin,
                dialogTitle,
                smallAvatarUrl,
                chatType,
                uinType,
                belongToUin,
                unreadMsgCount,
                lastMessage
            );
        }
    }

    override fun getTimestamp(): Long {
        return 0
    }
}
