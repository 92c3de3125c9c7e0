/*
 * Builds a request that carries groupUin and stated after the common header and writes it into a
 * Netty buffer. getTimestamp reports the header's messageSeq, and getCode returns a fixed packet
 * code.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

data class SetUserMesgNotDisturbReq(
    private val clientPkgBodyComm: ClientPkgBodyComm,
    private val groupUin: Long,
    private val stated: Int,
) : PacketCodec {


    override fun getTimestamp(): Long = clientPkgBodyComm.messageSeq

    override fun getCode(): Int = 1879052323

    /**
     * The body has a fixed size: 8 bytes for groupUin and 4 for stated, plus 15, on top of the
     * header length.
     */
    override fun getLength(): Int {
        return 0 +
                clientPkgBodyComm.getLength() +
                8 +
                4 +
                15
    }

    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)
        // Both fields are written little-endian, in the order and sizes getLength counts.
        byteBuf.writeLongLE(groupUin)
        byteBuf.writeIntLE(stated)
    }

    override fun toString(): String {
        return "SetUserMesgNotDisturbReq(clientPkgBodyComm=$clientPkgBodyComm, groupUin=$groupUin, stated=$stated)"
    }

}
