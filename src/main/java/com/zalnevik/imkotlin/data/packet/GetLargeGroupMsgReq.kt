/*
 * Request for a batch of large-group messages. The write method emits the common body, then
 * dstUin, startMsgId and count in little-endian order.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.bean.Poko
import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

@Poko
class GetLargeGroupMsgReq(
    val clientPkgBodyComm: ClientPkgBodyComm,
    val dstUin: Long,
    val startMsgId: Long,
    val count: Int
) : PacketCodec {

    override fun getTimestamp(): Long = clientPkgBodyComm.messageSeq

    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)
        byteBuf.writeLongLE(dstUin)
        byteBuf.writeLongLE(startMsgId)
        byteBuf.writeIntLE(count)
    }

    /**
     * Counts 20 bytes for those three fields (8 + 8 + 4), plus the common body length and a fixed
     * 15.
     */
    override fun getLength() = 0 +
            clientPkgBodyComm.getLength() +
            Long.SIZE_BYTES +
            Long.SIZE_BYTES +
            Int.SIZE_BYTES +
            15

    override fun getCode() = 0x60011009

}
