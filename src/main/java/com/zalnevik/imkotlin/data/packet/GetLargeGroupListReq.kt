/*
 * Request made of the common client body and nothing else. Writing it emits only that body, and
 * its length adds a fixed 15 to the body's size.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

data class GetLargeGroupListReq(
    val clientPkgBodyComm: ClientPkgBodyComm
) : PacketCodec {
    /**
     * The reported timestamp is the common body's messageSeq, not a clock reading.
     */
    override fun getTimestamp(): Long = clientPkgBodyComm.messageSeq

    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)
    }
    override fun getLength() = 0 +
            clientPkgBodyComm.getLength() +
            15

    override fun getCode() = 0x70001015
}
