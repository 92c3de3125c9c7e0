/*
 * Request made of the common client body alone. It writes just that body, and its length adds a
 * fixed 15.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

data class GetWantGreetUinListReq(
    val clientPkgBodyComm: ClientPkgBodyComm
) : PacketCodec {

    /**
     * The timestamp is the common body's messageSeq, and the return type is inferred from that
     * property.
     */
    override fun getTimestamp() = clientPkgBodyComm.messageSeq

    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)
    }

    override fun getLength() = 0 +
            clientPkgBodyComm.getLength() +
            15

    override fun getCode() = 0x7000100A

}
