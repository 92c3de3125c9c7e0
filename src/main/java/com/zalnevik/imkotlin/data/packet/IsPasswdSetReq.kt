/*
 * Request whose body is only the common header. It reports the header's messageSeq as its
 * timestamp, and its length is the header's length plus the fixed 15, with no other fields.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

data class IsPasswdSetReq constructor(
    private val clientPkgBodyComm: ClientPkgBodyComm
) : PacketCodec {

    override fun getTimestamp(): Long {
        return clientPkgBodyComm.messageSeq
    }

    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)
    }

    override fun getLength(): Int {
        var length = 0
        length += clientPkgBodyComm.getLength()
        length += 15
        return length
    }

    override fun getCode(): Int {
        return 806424610
    }
}
