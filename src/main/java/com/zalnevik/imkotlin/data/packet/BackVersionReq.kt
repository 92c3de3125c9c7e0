/*
 * Encodes a version request as the comm header followed by the client version. The version is sent
 * as a 4-byte little-endian length and then its bytes, with a NUL appended before it is measured.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

data class BackVersionReq(
    val clientPkgBodyComm: ClientPkgBodyComm,
    val clientversion: String
) : PacketCodec {

    override fun getCode(): Int {
        return 1879052328
    }

    override fun getTimestamp(): Long {
        return clientPkgBodyComm.messageSeq
    }

    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)
        byteBuf.writeIntLE((clientversion + "\u0000").toByteArray().size)
        byteBuf.writeBytes((clientversion + "\u0000").toByteArray())
    }

    override fun getLength(): Int {
        // Example: clientversion "1.0" becomes 4 bytes, so the total is header + 4 + 4 + 15.
        return 0 + clientPkgBodyComm.getLength() + 4 + (clientversion + "\u0000").toByteArray().size + 15
    }


}
