/*
 * Builds an outgoing request packet through PacketCodec that asks for up to count greets, starting
 * at startGreetId. write emits the common header, then startGreetId as a little-endian long and
 * count as a little-endian int. getLength must stay in step with write, plus its fixed 15 bytes,
 * and getCode names the packet type.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

class PullSendGreetListReq(
    private val clientPkgBodyComm: ClientPkgBodyComm,
    private val startGreetId: Long,
    private val count: Int
) : PacketCodec {
    /**
     * The timestamp comes from the header's messageSeq rather than from a clock.
     */
    override fun getTimestamp(): Long =
         clientPkgBodyComm.messageSeq

    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)
        byteBuf.writeLongLE(startGreetId)
        byteBuf.writeIntLE(count)
    }

    /**
     * Example: with a clientPkgBodyComm.getLength() of 20, this returns 20 + 8 + 4 + 15 = 47.
     */
    override fun getLength(): Int {
        // body fields plus 15 fixed bytes
        return clientPkgBodyComm.getLength() + Long.SIZE_BYTES + Int.SIZE_BYTES + 15
    }

    /**
     * This is the only value that differs from PullReceiveGreetListReq, which writes the same body
     * layout.
     */
    override fun getCode(): Int {
        return 1879052293
    }

    override fun toString(): String {
        return "PullSendGreetListReq(clientPkgBodyComm=$clientPkgBodyComm, startGreetId=$startGreetId, count=$count)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PullSendGreetListReq) return false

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
