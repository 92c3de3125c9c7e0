/*
 * Request for a page of a large group's members. The write method emits the common body, then
 * groupUin, startId and count as little-endian values.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

data class GetLargeGroupMemListReq(
    private val clientPkgBodyComm: ClientPkgBodyComm,
    private val groupUin: Long,
    private val startId: Long,
    private val count: Int
) : PacketCodec {

    override fun getTimestamp(): Long = clientPkgBodyComm.messageSeq

    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)
        byteBuf.writeLongLE(groupUin)
        byteBuf.writeLongLE(startId)
        byteBuf.writeIntLE(count)
    }

    /**
     * Counts 20 bytes for the three fields written after the common body (8 + 8 + 4), plus the
     * common length and a fixed 15.
     */
    override fun getLength() = 0 +
            clientPkgBodyComm.getLength() +
            Long.SIZE_BYTES +
            Long.SIZE_BYTES +
            Int.SIZE_BYTES +
            15

    override fun getCode() = 0x70001010
}
