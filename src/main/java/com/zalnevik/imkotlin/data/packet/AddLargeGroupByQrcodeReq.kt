/*
 * Join request for a large group by invitation code: the common header, then the code with a
 * little-endian length prefix.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.bean.Poko
import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

/**
 * 分组群组通过邀请码入群
 */
@Poko
class AddLargeGroupByQrcodeReq(
    // 请求包的通用头
    val clientPkgBodyComm: ClientPkgBodyComm,
    // 群邀请码内容
    val QrcodeContent: String
): PacketCodec {

    override fun getTimestamp(): Long =
         clientPkgBodyComm.messageSeq

    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)
        // The default UTF-8 bytes include the appended NUL, so "abc" sends prefix 4 and then four
        // bytes. getLength repeats this encoding and adds a fixed 15.
        byteBuf.writeIntLE(("$QrcodeContent\u0000".toByteArray()).size)
        byteBuf.writeBytes(("$QrcodeContent\u0000".toByteArray()))
    }

    override fun getLength(): Int {
        var len = 0
        len += clientPkgBodyComm.getLength()
        len += 4
        len += "$QrcodeContent\u0000".toByteArray().size
        len += 15
        return len
    }

    override fun getCode(): Int =
         0x7000101E
}
