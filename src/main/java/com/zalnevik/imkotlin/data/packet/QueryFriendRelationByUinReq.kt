/*
 * Builds an outgoing request packet through PacketCodec that carries one uin after the common
 * header. write emits the header, then the uin as a little-endian long. getLength reports that
 * size plus its fixed bytes, getCode gives the packet type, and getTimestamp reuses the header's
 * sequence number.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

class QueryFriendRelationByUinReq(
    private val clientPkgBodyComm: ClientPkgBodyComm,
    private val uin: Long
) : PacketCodec {
    /**
     * The value is messageSeq from the header, not the current time.
     */
    override fun getTimestamp(): Long =
         clientPkgBodyComm.messageSeq

    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)
        // The uin takes 8 bytes, which is the Long.SIZE_BYTES term counted in getLength.
        byteBuf.writeLongLE(uin)
    }

    /**
     * Example: with a clientPkgBodyComm.getLength() of 20, this returns 20 + 8 + 15 = 43. It must grow
     * if write adds fields.
     */
    override fun getLength(): Int {
        // body fields plus 15 fixed bytes
        return clientPkgBodyComm.getLength() + Long.SIZE_BYTES + 15
    }

    /**
     * The packet type number that goes out with this request; the body layout alone does not
     * identify it.
     */
    override fun getCode(): Int {
        return 823201825
    }

    override fun toString(): String {
        return "QueryFriendRelationByUinReq(clientPkgBodyComm=$clientPkgBodyComm, uin=$uin)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QueryFriendRelationByUinReq) return false

        return clientPkgBodyComm == other.clientPkgBodyComm &&
                uin == other.uin
    }

    override fun hashCode(): Int {
        var result = clientPkgBodyComm.hashCode()
        result = 31 * result + uin.hashCode()
        return result
    }
}
