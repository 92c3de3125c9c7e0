/*
 * Builds an outgoing request packet through PacketCodec that asks for up to count greets, starting
 * at startGreetId. write emits the common header first, then startGreetId as a little-endian long
 * and count as a little-endian int. getLength must agree with what write emits, plus its fixed 15
 * bytes, and getCode gives the packet type.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

class PullReceiveGreetListReq(
    private val clientPkgBodyComm: ClientPkgBodyComm,
    private val startGreetId: Long,
    private val count: Int
) : PacketCodec {
    /**
     * The timestamp is the header's messageSeq, not a clock reading, so two requests with the same
     * header report the same value.
     */
    override fun getTimestamp(): Long =
         clientPkgBodyComm.messageSeq

    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)
        byteBuf.writeLongLE(startGreetId)
        byteBuf.writeIntLE(count)
    }

    /**
     * Example: if clientPkgBodyComm.getLength() is 20, this returns 20 + 8 + 4 + 15 = 47.
     */
    override fun getLength(): Int {
        // body fields plus 15 fixed bytes
        return clientPkgBodyComm.getLength() + Long.SIZE_BYTES + Int.SIZE_BYTES + 15
    }

    /**
     * This is the only value that differs from PullSendGreetListReq, whose body layout is
     * identical.
     */
    override fun getCode(): Int {
        return 1879052294
    }

    override fun toString(): String {
        return "PullReceiveGreetListReq(clientPkgBodyComm=$clientPkgBodyComm, startGreetId=$startGreetId, count=$count)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PullReceiveGreetListReq) return false

        return clientPkgBodyComm == other.clientPkgBodyComm &&
                startGreetId == other.startGreetId &&
                count == other.count
    }

    override fun hashCode(): Int {
        var result = clientPkgBodyComm.hashCode()
        result = 31 * result + startGreetId.hashCode()
        result = 31 * result + count
        return result
    }

}
