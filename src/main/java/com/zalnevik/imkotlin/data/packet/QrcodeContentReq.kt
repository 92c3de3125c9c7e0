/*
 * Sends QR code content as the common body followed by the text encoded as UTF-8 with a trailing
 * NUL. The text is prefixed by its byte count as a little-endian int.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

/**
 * 二维码内容请求
 */
class QrcodeContentReq(private val clientPkgBodyComm: ClientPkgBodyComm, private val qrcodeContent:String):
    PacketCodec {
    override fun getTimestamp(): Long {
        return clientPkgBodyComm.messageSeq
    }

    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)

        // length-prefixed, null-terminated string
        byteBuf.writeIntLE("$qrcodeContent\u0000".toByteArray().size)
        byteBuf.writeBytes("$qrcodeContent\u0000".toByteArray())
    }

    override fun getLength(): Int {
        // This must equal what write emits. For "ab" the encoded string is 3 bytes, so 4 + 3 + 15
        // is added to the common body's length; bytes are counted, not characters.
        return  0 + clientPkgBodyComm.getLength() + 4 + "$qrcodeContent\u0000".toByteArray().size  + 15
    }

    override fun getCode(): Int {
       return 1879052320
    }
}
