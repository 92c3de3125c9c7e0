/*
 * Encodes a request that carries a target uin. write emits the shared comm header, then dstUin as
 * a little-endian 8-byte long, and getTimestamp reuses the header's messageSeq.
 */
package com.zalnevik.imkotlin.data.packet

import com.zalnevik.imkotlin.bean.Poko
import com.zalnevik.imkotlin.data.packet.base.PacketCodec
import io.netty.buffer.ByteBuf

@Poko
data class AllSingleMsgArrivalReq(

    val clientPkgBodyComm: ClientPkgBodyComm,
    val dstUin: Long

):PacketCodec{

    override fun getCode(): Int {
        return 1610682389
    }

    override fun getTimestamp(): Long {
        return clientPkgBodyComm.messageSeq
    }

    override fun write(byteBuf: ByteBuf) {
        clientPkgBodyComm.write(byteBuf)
        byteBuf.writeLongLE(dstUin)
    }

    override fun getLength(): Int {
        // Counts the header bytes, 8 bytes for dstUin and a constant 15 that write does not emit.
        return 0 + clientPkgBodyComm.getLength() + 8 + 15
    }


}
